/*
 * Withdraws a friend request sent to the profile's user when clicked. It reads the id from the
 * profile data, logs it, and builds the cancel call through friendsApi. The call is tracked by
 * UserManager's shared manager and then enqueued with FriendRequestCancelledCallback, which
 * receives the id and a ProfileReloadOnBooleanAlt bound to the actions fragment.
 */
package com.lannetec.app.ui.sections.userProfile.actions;

import retrofit2.Call;

import android.view.View;

import app.api.ApiClients;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.api.data.shared.GenericResponse;
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel;

import app.base.BaseManager;

import app.cosmetics.UserManager;
import users.FriendRequestCancelledCallback;

import app.files.Logger;

public final class CancelFriendRequestClickListener implements View.OnClickListener {
    public final /* synthetic */ UserProfileViewModel.ProfileData profileData;
    public final /* synthetic */ UserProfileActionsFragment fragment;

    public /* synthetic */ CancelFriendRequestClickListener(UserProfileViewModel.ProfileData profileData, UserProfileActionsFragment fragment) {
        this.profileData = profileData;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        UserProfileViewModel.ProfileData data = this.profileData;
        Intrinsics.checkNotNullParameter(data, "$data");
        UserProfileActionsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BaseManager manager = UserManager.instance;
        // The id comes from data.profile, and the null check below stops a missing id before a
        // request is created.
        String id = data.profile.getId();
        ProfileReloadOnBooleanAlt callback = new ProfileReloadOnBooleanAlt(fragment);
        manager.getClass();
        Intrinsics.checkNotNullParameter(id, "userId");
        Logger.log(UserManager.TAG, "Cancelling friend request for userId: " + id);
        Call<GenericResponse> cancelFriendRequest = ApiClients.friendsApi.cancelFriendRequest(id);
        // The call is tracked before it is enqueued, so the manager holds it before any response
        // can come back.
        manager.track(cancelFriendRequest);
        // Unlike the accept listener, this callback takes the id first and the reload callback
        // second.
        cancelFriendRequest.enqueue(new FriendRequestCancelledCallback(id, callback));
    }
}
