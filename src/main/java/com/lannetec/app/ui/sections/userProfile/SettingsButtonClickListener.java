/*
 * Handles the profile settings button. On the user's own profile it opens SettingsFragment as a
 * dialog on the activity's fragment manager. On anyone else's profile it shows the user options
 * menu and passes the chosen result back to the fragment as a Bundle.
 */
package com.lannetec.app.ui.sections.userProfile;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.api.data.users.User;
import android.os.Bundle;
import com.lannetec.app.ui.sections.settings.SettingsFragment;

import app.cosmetics.UserManager;

import app.files.Logger;

public final class SettingsButtonClickListener implements View.OnClickListener {
    public final /* synthetic */ UserProfileFragment fragment;
    public final /* synthetic */ UserProfileViewModel.ProfileData profileData;

    public /* synthetic */ SettingsButtonClickListener(UserProfileFragment fragment, UserProfileViewModel.ProfileData profileData) {
        this.fragment = fragment;
        this.profileData = profileData;
    }

    @Override
    public final void onClick(View view) {
                UserProfileFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        UserProfileViewModel.ProfileData data = this.profileData;
        Intrinsics.checkNotNullParameter(data, "$data");
        Logger.log(fragment.getScreenName(), "onSettingsButtonClicked()");
        User user = data.user;
        // Ownership decides which menu appears: the user's own profile gets settings, other users
        // get the options menu.
        if (user.isSelf()) {
            DialogFragment settingsDialog = new SettingsFragment();
            // The activity's fragment manager is used, so the settings dialog is attached to the
            // activity rather than to this profile fragment's child manager.
            FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "appContext.supportFragmentManager");
            settingsDialog.show(fragmentManager, "user_profile_settings_fragment");
            return;
        }
        // The options result arrives untyped and is cast to Bundle, so a result of any other type
        // would throw ClassCastException here.
        UserManager.showUserOptions(user, result -> {
            fragment.onOptionsMenuResult((Bundle) result);
            return Unit.INSTANCE;
        });
    }
}
