/*
 * Timer task behind the verification polling. Each run either stops the timer, when MainActivity
 * already holds a current user, or asks UpgradeStatusStore for the user with the fragment's userId
 * and hands the result to SignUpVerifyFragment$checkUserVerification$1.
 */
package com.lannetec.app.fragments.signup;

import api.UpgradeStatusStore;

import com.lannetec.app.MainActivity;

import java.util.TimerTask;

public final class SignUpVerifyFragment$onCreateView$3 extends TimerTask {
    public final SignUpVerifyFragment fragment;

    public SignUpVerifyFragment$onCreateView$3(SignUpVerifyFragment signUpVerifyFragment) {
        super();
        this.fragment = signUpVerifyFragment;
    }

    @Override
    public final void run() {
        // Checked first, so no lookup is sent once a current user exists.
        if (MainActivity.currentUser != null) {
            this.fragment.verificationTimer.cancel();
            this.fragment.verificationTimer.purge();
            return;
        }
        SignUpVerifyFragment signUpVerifyFragment = this.fragment;
        String str = signUpVerifyFragment.userId;
        UpgradeStatusStore.INSTANCE.getUser(str, new SignUpVerifyFragment$checkUserVerification$1(signUpVerifyFragment));
    }
}
