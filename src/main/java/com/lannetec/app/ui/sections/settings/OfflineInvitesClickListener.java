/*
 * Flips the user's preference for receiving invitations on mobile when its toggle is tapped. It
 * reads the current value from UserSettings and sends the inverse as a UserUpdate through
 * UserManager. OfflineInvitesCallback receives the fragment and the requested value.
 */
package com.lannetec.app.ui.sections.settings;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.api.data.users.UserUpdate;

import app.cosmetics.UserManager;
import app.databinding.SettingsFragmentBinding;
import app.settings.UserSettings;

public final class OfflineInvitesClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public OfflineInvitesClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SettingsFragmentBinding settingsFragmentBinding = fragment.binding;
        // With no binding the fragment has no view, so the tap is dropped and no request goes out.
        if (settingsFragmentBinding == null) {
            return;
        }
        // The toggle is made unclickable before the request, so repeat taps cannot start a second
        // update.
        settingsFragmentBinding.offlineInvitesToggle.setClickable(false);
        UserSettings userSettings = UserSettings.INSTANCE;
        boolean receiveInvitations = !userSettings.isReceiveMobileInvitations();
        // Only the third UserUpdate argument is non-null. A stored false sends true.
        UserManager.instance.updateUser(new UserUpdate(null, null, Boolean.valueOf(receiveInvitations), null, null, null, null, null, null, null), new OfflineInvitesCallback(fragment, receiveInvitations));
    }
}
