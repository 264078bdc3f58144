/*
 * Handles the outcome of the standard account-creation call, given a success flag and the created
 * CurrentUser. On success it resets the captcha, prepares the session and stores the user in
 * MainActivity.currentUser. It then builds a SignUpVerifyFragment carrying the id, email and
 * password in a Bundle and uses the main activity's support fragment manager for it. On failure it
 * drops the captcha and re-validates, so a new captcha must be solved before trying again.
 */
package com.lannetec.app.fragments.signup;

import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.lannetec.app.MainActivity;

import core.ActivityProvider;

import f6.v_2;

import models.CurrentUser;

import s6.p_2;

import t6.j_2;

final class SignUpFragment$createAccount$call$1 extends j_2 implements p_2 {
    public final SignUpFragment fragment;

    public SignUpFragment$createAccount$call$1(SignUpFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object g(Object o, Object o2) {
        boolean b = (Boolean) o;
        CurrentUser user = (CurrentUser) o2;
        SignUpFragment fragment = this.fragment;
        if (b) {
            ActivityProvider.getCaptchaClient().reset();
            CurrentUser currentUser = MainActivity.currentUser;
            ActivityProvider.prepareSession();
            FragmentManager childFragmentManager =
                    ActivityProvider.getApplication().getMainActivity().getSupportFragmentManager();
            Bundle bundle = new Bundle();
            String string = "";
            // A null user or a null id gives an empty "id" string rather than a missing key.
            if (user != null) {
                String id = user.getId();
                if (id != null) {
                    string = id;
                }
            }
            bundle.putString("id", string);
            // These are the values the check callbacks accepted and stored on the fragment.
            bundle.putString("email", fragment.email);
            bundle.putString("password", fragment.password);
            SignUpVerifyFragment signUpVerifyFragment = new SignUpVerifyFragment();
            signUpVerifyFragment.V(bundle);
            MainActivity.currentUser = user;
            BackStackRecord transaction = new BackStackRecord(childFragmentManager);
            transaction.j(2131362752, signUpVerifyFragment);
            transaction.e(false);
        } else {

            // resetCaptcha runs before validateForm, so re-validation sees no token. The button
            // ends disabled and, if the rest of the form is still valid, the captcha section is
            // shown again unchecked.
            fragment.resetCaptcha();

            fragment.validateForm();
        }
        return v_2.a;
    }
}
