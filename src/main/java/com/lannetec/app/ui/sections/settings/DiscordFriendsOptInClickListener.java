/*
 * Toggles the current user's Discord friends opt-out flag on the server. It reads the flag from
 * CurrentUserHolder.currentUser and sends the inverse in a UserUpdate through UserManager.
 * DiscordFriendsOptInCallback then receives the fragment.
 */
package com.lannetec.app.ui.sections.settings;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.api.data.users.User;
import com.lannetec.app.api.data.users.UserUpdate;

import app.auth.CurrentUserHolder;
import app.cosmetics.UserManager;
import app.databinding.SettingsFragmentBinding;

public final class DiscordFriendsOptInClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public DiscordFriendsOptInClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        User user = CurrentUserHolder.currentUser;
        SettingsFragmentBinding settingsFragmentBinding = fragment.binding;
        // Without both a view binding and a current user, the tap does nothing.
        if (settingsFragmentBinding == null || user == null) {
            return;
        }
        // The toggle is made unclickable before the request so repeat taps cannot send overlapping
        // updates.
        settingsFragmentBinding.discordFriendsToggle.setClickable(false);
        // A null flag counts as false. Null or FALSE sends true, and TRUE sends false.
        boolean optOut = Intrinsics.areEqual(user.getHasDiscordFriendsOptOut(), Boolean.FALSE) || user.getHasDiscordFriendsOptOut() == null;
        // Only the sixth UserUpdate argument is non-null.
        UserManager.instance.updateUser(new UserUpdate(null, null, null, null, null, Boolean.valueOf(optOut), null, null, null, null), new DiscordFriendsOptInCallback(fragment));
    }
}
