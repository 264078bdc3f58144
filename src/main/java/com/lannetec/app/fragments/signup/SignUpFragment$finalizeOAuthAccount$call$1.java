/*
 * Handles the outcome of finishing an OAuth sign-up, given a success flag and the CurrentUser.
 * Success clears the fragment's OAuthSetup, prepares the session and passes the user on through
 * the main activity's proceedWithUser. Failure resets the captcha and re-runs validateForm, which
 * in the OAuth flow only re-checks fields and terms.
 */
package com.lannetec.app.fragments.signup;

import com.lannetec.app.MainActivity;

import core.ActivityProvider;

import f6.v_2;

import models.CurrentUser;

import s6.p_2;

import t6.j_2;

final class SignUpFragment$finalizeOAuthAccount$call$1 extends j_2 implements p_2 {
    public final SignUpFragment fragment;

    public SignUpFragment$finalizeOAuthAccount$call$1(SignUpFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object g(Object o, Object o2) {
        boolean b = (Boolean) o;
        CurrentUser user = (CurrentUser) o2;
        SignUpFragment fragment = this.fragment;
        if (b) {

            fragment.oAuthSetupObject = null;
            CurrentUser currentUser = MainActivity.currentUser;
            ActivityProvider.prepareSession();
            ActivityProvider.getApplication()
                    .getMainActivity()
                    .proceedWithUser(user, true);
        } else {

            fragment.resetCaptcha();

            fragment.validateForm();
        }
        return v_2.a;
    }
}
