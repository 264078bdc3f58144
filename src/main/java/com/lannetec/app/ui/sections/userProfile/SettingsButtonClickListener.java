package com.lannetec.app.ui.sections.userProfile;

import E0.f_2;
import E0.x_2;

import android.view.View;

import ca.l_2;

import com.lannetec.app.api.data.users.User;
import com.lannetec.app.ui.baseClasses.AppScreen;
import com.lannetec.app.ui.sections.settings.SettingsFragment;

import app.cosmetics.UserManager;

import app.files.Logger;

/**
 * One button with two roles: settings on the user's own profile, and the shared user options menu
 * on anyone else's.
 */
public final class SettingsButtonClickListener implements View.OnClickListener {
    public final /* synthetic */ UserProfileFragment fragment;
    public final /* synthetic */ UserProfileViewModel.ProfileData profileData;

    public /* synthetic */ SettingsButtonClickListener(UserProfileFragment fragment, UserProfileViewModel.ProfileData profileData) {
        this.fragment = fragment;
        this.profileData = profileData;
    }

    @Override
    public final void onClick(View view) {
        UserProfileFragment.Companion companion = UserProfileFragment.Companion;
        UserProfileFragment fragment = this.fragment;
        l_2.e(fragment, "this$0");
        UserProfileViewModel.ProfileData data = this.profileData;
        l_2.e(data, "$data");
        Logger.log(fragment.screenName, "onSettingsButtonClicked()");
        User user = data.user;
        if (user.isSelf()) {
            f_2 settingsDialog = new SettingsFragment();
            // Settings is attached to the main activity's fragment manager rather than this
            // fragment's, under the tag "user_profile_settings_fragment".
            x_2 fragmentManager = AppScreen.DefaultImpls.findMainActivity(fragment).i();
            l_2.d(fragmentManager, "appContext.supportFragmentManager");
            settingsDialog.A0(fragmentManager, "user_profile_settings_fragment");
            return;
        }
        // For other users the options menu gets a callback bound to this fragment.
        UserManager.instance.getClass();
        UserManager.showUserOptions(user, new UserProfileFragment$openOptionsMenu$1(fragment));
    }
}
