/*
 * Opens the user options menu for the profile's user and routes the chosen result, as a Bundle, to
 * a FriendButtonResultListener bound to the actions fragment.
 */
package com.lannetec.app.ui.sections.userProfile.actions;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel;

import app.cosmetics.UserManager;

public final class FriendButtonClickListener implements View.OnClickListener {
    public final /* synthetic */ UserProfileActionsFragment fragment;
    public final /* synthetic */ UserProfileViewModel.ProfileData profileData;

    /**
     * The constructor takes the profile data first even though the fields are declared in the
     * other order; callers must pass data, then fragment.
     */
    public /* synthetic */ FriendButtonClickListener(UserProfileViewModel.ProfileData profileData, UserProfileActionsFragment fragment) {
        this.fragment = fragment;
        this.profileData = profileData;
    }

    @Override
    public final void onClick(View view) {
        UserProfileActionsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        UserProfileViewModel.ProfileData data = this.profileData;
        Intrinsics.checkNotNullParameter(data, "$data");
        UserManager.instance.getClass();
        FriendButtonResultListener listener = new FriendButtonResultListener(fragment);
        // The result is cast to Bundle before it reaches the listener, so a result of another type
        // would throw ClassCastException here.
        UserManager.showUserOptions(data.user, result -> {
            listener.invoke((Bundle) result);
            return kotlin.Unit.INSTANCE;
        });
    }
}
