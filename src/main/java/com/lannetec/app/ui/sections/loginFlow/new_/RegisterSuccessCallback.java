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

import captcha.AuthToken;

import tasks.SuccessCallback;

import com.lannetec.app.api.data.accounts.RegisterAccount;
import com.lannetec.app.api.data.config.Config;
import com.lannetec.app.api.data.users.User;
import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.lannetec.app.MainActivity;
import com.lannetec.app.ui.baseClasses.AppScreen;

import app.databinding.LoginFieldsBinding;

/**
 * Runs once a captcha token is obtained and submits the account registration with it.
 */
public final class RegisterSuccessCallback implements SuccessCallback {
    public final   RegisterAccountFragment      registerFragment;

    public RegisterSuccessCallback(final RegisterAccountFragment registerFragment) {
        this.registerFragment = registerFragment;
    }

    @Override
    public final void onSuccess(final Object o) {
        // The result must be an AuthToken; any other type throws ClassCastException.
        final AuthToken authToken = (AuthToken)o;
        final RegisterAccountFragment registerFragment = this.registerFragment;
        final String tokenResult = authToken.tokenResult;
        final LoginFieldsBinding binding = (LoginFieldsBinding)registerFragment.getBindingHolder().binding;
        // With the view gone it returns at once and leaves isRequesting untouched.
        if (binding == null) {
            return;
        }
        // Email and birth year, month and day come from the fragment arguments; a missing bundle
        // counts as a missing value.
        final BaseBundle arguments = registerFragment.getArguments();
        String string;
        if (arguments != null) {
            string = arguments.getString("email");
        }
        else {
            string = null;
        }
        final BaseBundle arguments2 = registerFragment.getArguments();
        String string2;
        if (arguments2 != null) {
            string2 = arguments2.getString("year");
        }
        else {
            string2 = null;
        }
        final BaseBundle arguments3 = registerFragment.getArguments();
        String string3;
        if (arguments3 != null) {
            string3 = arguments3.getString("month");
        }
        else {
            string3 = null;
        }
        final BaseBundle arguments4 = registerFragment.getArguments();
        String string4;
        if (arguments4 != null) {
            string4 = arguments4.getString("day");
        }
        else {
            string4 = null;
        }
        final String tag = registerFragment.tag;
        // All four values are required; otherwise the error path below clears isRequesting and
        // refreshes the continue state.
        if (string != null && string2 != null && string3 != null && string4 != null) {
            final Config config = MainActivity.config;
            // Without config the TOS and privacy versions cannot be filled, so registration stops
            // and the request flag is cleared.
            if (config == null) {
                Log.e(tag, "vrcConfig is null!", (Throwable)null);
                SystemServiceLocator.showToast(NativeAndroidLayerApplication.AppHolder.get().getMainActivity(), 2131951933, 0, NativeAndroidLayerApplication.AppHolder.get().getMainActivity());
                registerFragment.isRequesting = false;
                registerFragment.updateContinueState();
                return;
            }
            final String text = binding.passwordField.getText();
            // The current TOS and privacy versions go with the account. Mask 1024 is bit 10, so
            // only the eleventh field, passed as null, takes its default.
            final RegisterAccount registerAccount = new RegisterAccount(binding.emailField.getText(), text, string, string2, string3, string4, config.getCurrentTOSVersion(), config.getCurrentPrivacyVersion(), binding.optionOne.getSelectedValue(), tokenResult, null, 1024, null);
            final BaseManager instance = AccountUpgradeFlow.instance;
            final RegisterAccountFragment$registerAccount$1 call = new RegisterAccountFragment$registerAccount$1(registerFragment, string);
            Logger.info("AccountCreation", "Creating account");
            AmplitudeWrapper.trackEvent$default(31, null, 6);
            final ApiCall<User> register = ApiClients.accountCreationApi.register(registerAccount);
            instance.registerCall(register);
            register.enqueue(new AccountCreationCallback(call));
            // The call is registered both with the manager and as cancellable on the screen.
            AppScreen.DefaultImpls.registerCancellable(registerFragment, register);
            return;
        }
        Log.e(tag, "Missing required arguments!", (Throwable)null);
        registerFragment.isRequesting = false;
        registerFragment.updateContinueState();
    }
}
