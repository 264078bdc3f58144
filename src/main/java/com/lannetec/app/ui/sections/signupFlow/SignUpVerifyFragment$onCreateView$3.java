/*
 * Runs on the Timer's background thread at each polling tick. If the app already holds a logged-in
 * current user, it posts the verified screen to the main thread and stops the timer. Otherwise it
 * asks UserRepository to check verification for the fragment's userId and leaves the reply to the
 * checkUserVerification callback.
 */
package com.lannetec.app.ui.sections.signupFlow;

import logging.Logger;

import formatting.LogFormatter;

import com.lannetec.app.MainActivity;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

import p7.i_2;

import repositories.UserRepository;

import models.User;

public final class SignUpVerifyFragment$onCreateView$3 extends TimerTask {

    public final SignUpVerifyFragment fragment;

    public SignUpVerifyFragment$onCreateView$3(SignUpVerifyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LogFormatter formatter = Logger.formatter;
        SignUpVerifyFragment fragment = this.fragment;
        Logger.debug(fragment.tag, "Checking user verification status...");

        User currentUser = MainActivity.currentUser;
        if (currentUser != null && i_2.a(currentUser.isLoggedIn(), Boolean.TRUE)) {
            Logger.debug(fragment.tag, "User is already logged in, cancelling verification check timer.");
            // View changes must run on the main thread, so showVerifiedUi is posted to the main
            // looper instead of being called directly here.
            new Handler(Looper.getMainLooper()).post(fragment::showVerifiedUi);
            Timer verificationTimer = fragment.verificationTimer;
            // Cancelling from inside run lets this run finish but prevents any further ones.
            verificationTimer.cancel();
            verificationTimer.purge();
        } else {
            UserRepository repository = UserRepository.INSTANCE;
            String userId = fragment.userId;
            // userId is non-null here because onCreateView schedules this task only after its
            // missing-argument check passes.
            i_2.b(userId);
            repository.checkVerification(userId, new SignUpVerifyFragment$checkUserVerification$1(fragment));
        }

    }

}
