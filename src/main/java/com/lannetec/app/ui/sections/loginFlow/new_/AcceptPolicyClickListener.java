/*
 * Accepts an updated policy for the signed-in user. It ignores taps while a submit is running, and
 * stops with a toast when the app config has not loaded. Otherwise it marks the fragment as
 * submitting and sends a UserUpdate through UserManager. That update carries the current privacy
 * or TOS version from the config. The returned cancellable is given to the fragment, and
 * AcceptPolicyResultHandler handles the result.
 */
package com.lannetec.app.ui.sections.loginFlow.new_;

import app.files.Logger;

import android.view.View;

import app.callbacks2.SystemServiceLocator;

import app.cosmetics.UserManager;

import com.lannetec.app.api.data.config.Config;
import com.lannetec.app.api.data.users.UserUpdate;
import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.lannetec.app.MainActivity;

public final class AcceptPolicyClickListener implements View.OnClickListener {
    public final PolicyUpdateFragment policyFragment;

    public AcceptPolicyClickListener(final PolicyUpdateFragment policyFragment) {
        this.policyFragment = policyFragment;
    }

    @Override
    public final void onClick(final View view) {
        final PolicyUpdateFragment fragment = this.policyFragment;
        // Stops a second update while one is still running.
        if (fragment.getSubmitting()) {
            return;
        }
        Logger.info(fragment.getLogTag(), "acceptPolicy()");
        final Config config = MainActivity.config;
        // With no config there is no version to send; submitting is still false here, so the user
        // can tap again.
        if (config == null) {
            Logger.error(fragment.getLogTag(), "vrcConfig is null!");
            SystemServiceLocator.showToast(NativeAndroidLayerApplication.Companion.getInstance().getMainActivity(), 2131951933, 0, NativeAndroidLayerApplication.Companion.getInstance().getMainActivity());
            return;
        }
        // The flag is set before updateSubmitEnabled runs, so the button state reflects the
        // running request.
        fragment.setSubmitting(true);
        fragment.updateSubmitEnabled();
        // Only the privacy version or only the TOS version is set.
        final UserUpdate update = fragment.isPrivacyUpdate()
                ? new UserUpdate(null, Integer.valueOf(config.getCurrentPrivacyVersion()), null, null, null, null, null,
                null, null, null)
                : new UserUpdate(Integer.valueOf(config.getCurrentTOSVersion()), null, null, null, null, null, null,
                null, null, null);
        // Registering the cancellable with the fragment lets the fragment cancel the update.
        fragment.registerCancellable(UserManager.instance.updateUser(update, new PolicyUpdateFragment.AcceptPolicyResultHandler(fragment)));
    }
}
