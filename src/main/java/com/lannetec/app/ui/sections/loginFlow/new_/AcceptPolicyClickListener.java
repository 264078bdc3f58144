package com.lannetec.app.ui.sections.loginFlow.new_;

import app.files.Logger;

import android.view.View;

import app.callbacks2.SystemServiceLocator;

import app.cosmetics.UserManager;

import com.lannetec.app.api.data.config.Config;
import com.lannetec.app.api.data.users.UserUpdate;
import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.lannetec.app.MainActivity;
import com.lannetec.app.ui.baseClasses.AppScreen;

/**
 * Records acceptance of the current privacy version or the current TOS version for the signed-in
 * user.
 */
public final class AcceptPolicyClickListener implements View.OnClickListener {
    public final PolicyUpdateFragment policyFragment;

    public AcceptPolicyClickListener(final PolicyUpdateFragment policyFragment) {
        this.policyFragment = policyFragment;
    }

    @Override
    public final void onClick(final View view) {
        final PolicyUpdateFragment fragment = this.policyFragment;
        // Taps are dropped while an update is outstanding.
        if (fragment.isAccepting) {
            return;
        }
        Logger.info(fragment.tag, "acceptPolicy()");
        final Config config = MainActivity.config;
        // Without config the current version is unknown, so a toast is shown and isAccepting stays
        // false, letting the user retry.
        if (config == null) {
            Logger.error(fragment.tag, "vrcConfig is null!");
            SystemServiceLocator.showToast(NativeAndroidLayerApplication.AppHolder.get().getMainActivity(), 2131951933, 0, NativeAndroidLayerApplication.AppHolder.get().getMainActivity());
            return;
        }
        // The flag is set and shown in the button state before any request starts.
        fragment.isAccepting = true;
        fragment.updateButtonState();
        // Default-argument masks: 1021 sets only the privacy version, 1022 only the TOS version
        final UserUpdate update = fragment.isPrivacyUpdate()
                ? new UserUpdate(null, Integer.valueOf(config.getCurrentPrivacyVersion()), null, null, null, null, null,
                null, null, null, 1021, null)
                : new UserUpdate(Integer.valueOf(config.getCurrentTOSVersion()), null, null, null, null, null, null,
                null, null, null, 1022, null);
        // The update is registered as cancellable on the fragment.
        AppScreen.DefaultImpls.registerCancellable(fragment, UserManager.instance.updateUser(update, new PolicyUpdateFragment$acceptPolicy$1(fragment)));
    }
}
