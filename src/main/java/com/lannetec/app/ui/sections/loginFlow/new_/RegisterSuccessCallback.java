/*
 * Finishes account registration once hCaptcha returns a token. It reads the e-mail and birth date
 * parts from the fragment arguments, checks that the app config has loaded, and builds a
 * RegisterAccount. That request holds the form's username, password and newsletter choice, the
 * config's policy versions and the captcha token. The register call is registered with
 * AccountUpgradeFlow and with the fragment's cancellables, and its result goes to a
 * RegisterAccountResultCallback. A missing argument or missing config clears the requesting flag
 * and refreshes the continue button instead.
 */
package com.lannetec.app.ui.sections.loginFlow.new_;

import app.files.Logger;

import android.os.BaseBundle;
import android.util.Log;

import app.api.ApiClients;

import account.AccountCreationCallback;

import analytics.AmplitudeWrapper;

import account.AccountUpgradeFlow;

import app.base.BaseManager;

import app.callbacks2.SystemServiceLocator;

import retrofit2.Call;

import com.hcaptcha.sdk.HCaptchaTokenResponse;
import com.hcaptcha.sdk.tasks.OnSuccessListener;

import com.lannetec.app.api.data.accounts.RegisterAccount;
import com.lannetec.app.api.data.config.Config;
import com.lannetec.app.api.data.users.User;
import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.lannetec.app.MainActivity;
import databinding.NewLoginRegisterAccountBinding;


public final class RegisterSuccessCallback implements OnSuccessListener<HCaptchaTokenResponse> {
    public final   RegisterAccountFragment      registerFragment;

    public RegisterSuccessCallback(final RegisterAccountFragment registerFragment) {
        this.registerFragment = registerFragment;
    }

    @Override
    public final void onSuccess(final HCaptchaTokenResponse authToken) {
        final RegisterAccountFragment registerFragment = this.registerFragment;
        final String tokenResult = authToken.getTokenResult();
        final NewLoginRegisterAccountBinding binding = registerFragment.getBinding();
        // Without a binding no form fields can be read, so this returns without touching the
        // requesting flag.
        if (binding == null) {
            return;
        }
        // When there are no arguments, all four values below end up null, which leads to the
        // missing-arguments path.
        final BaseBundle arguments = registerFragment.getArguments();
        String email;
        if (arguments != null) {
            email = arguments.getString("email");
        }
        else {
            email = null;
        }
        String year;
        if (arguments != null) {
            year = arguments.getString("year");
        }
        else {
            year = null;
        }
        String month;
        if (arguments != null) {
            month = arguments.getString("month");
        }
        else {
            month = null;
        }
        String day;
        if (arguments != null) {
            day = arguments.getString("day");
        }
        else {
            day = null;
        }
        final String tag = registerFragment.getLogTag();
        // All four must be present; if even one is null, for example day, the code skips to the
        // error at the end.
        if (email != null && year != null && month != null && day != null) {
            final Config config = MainActivity.config;
            if (config == null) {
                Log.e(tag, "vrcConfig is null!", (Throwable)null);
                SystemServiceLocator.showToast(NativeAndroidLayerApplication.Companion.getInstance().getMainActivity(), 2131951933, 0, NativeAndroidLayerApplication.Companion.getInstance().getMainActivity());
                // Cleared before updateContinueState, so the refresh sees that no request is
                // running.
                registerFragment.setRequesting(false);
                registerFragment.updateContinueState();
                return;
            }
            final String password = binding.password.getText();
            // The current TOS and privacy versions go with the account, and the e-mail is
            // verified with a code.
            final RegisterAccount registerAccount = new RegisterAccount(binding.username.getText(), password, email, year, month, day, config.getCurrentTOSVersion(), config.getCurrentPrivacyVersion(), binding.newsletterCheckbox.isChecked(), tokenResult, "code");
            final BaseManager accountUpgradeFlow = AccountUpgradeFlow.INSTANCE;
            // The e-mail is passed on so the result handler can use the address that was just
            // registered.
            final RegisterAccountResultCallback resultCallback = new RegisterAccountResultCallback(registerFragment, email);
            Logger.info("AccountCreation", "Creating account");
            AmplitudeWrapper.INSTANCE.trackEvent(31, kotlin.collections.MapsKt.emptyMap());
            final Call<User> register = ApiClients.accountCreationApi.register(registerAccount);
            accountUpgradeFlow.registerCall(register);
            register.enqueue(new AccountCreationCallback(resultCallback));
            // The call is tracked both by the flow manager and by the fragment, so the fragment
            // can cancel it.
            registerFragment.registerCancellable(register);
            return;
        }
        Log.e(tag, "Missing required arguments!", (Throwable)null);
        // Same reset as the config failure, so the form leaves the requesting state.
        registerFragment.setRequesting(false);
        registerFragment.updateContinueState();
    }
}
