/*
 * Handles the reply to a verification check by logging the reported email status. Only when that
 * status is TRUE does it switch the fragment to its verified screen and stop the polling timer. A
 * null status or any other value leaves the timer running, so the next tick checks again.
 */
package com.lannetec.app.ui.sections.signupFlow;

import logging.Logger;

import formatting.LogFormatter;

import b7.v_2;

import java.util.Timer;

import o7.l_2;

import p7.i_2;
import p7.j_2;

import models.VerificationStatus;

final class SignUpVerifyFragment$checkUserVerification$1 extends j_2 implements l_2 {

    public final SignUpVerifyFragment fragment;

    public SignUpVerifyFragment$checkUserVerification$1(SignUpVerifyFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        VerificationStatus verification = (VerificationStatus) o;
        LogFormatter formatter = Logger.formatter;
        SignUpVerifyFragment fragment = this.fragment;
        Logger.debug(fragment.tag, "User verification status: " + String.valueOf(verification != null ? verification.isEmailVerified() : null));

        if (verification != null && i_2.a(verification.isEmailVerified(), Boolean.TRUE)) {
            Logger.debug(fragment.tag, "User email verified! Updating UI...");
            fragment.showVerifiedUi();
            Timer verificationTimer = fragment.verificationTimer;
            // Cancel stops future ticks, and purge drops the cancelled task from the timer's
            // queue.
            verificationTimer.cancel();
            verificationTimer.purge();
        }

        return v_2.a;
    }
}
