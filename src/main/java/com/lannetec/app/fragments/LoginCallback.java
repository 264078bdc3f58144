/*
 * Handles the result of a login request. A null user means failure: the username is kept for the
 * next form, the button is re-enabled and the in-progress flag is cleared. A user with an id is
 * logged in through MainActivity.onUserLoggedIn on the activity from ActivityProvider. A user
 * without an id is treated as awaiting two-factor verification. The first listed method then
 * decides whether an app-code or email-code screen replaces the content in container 2131362487.
 */
package com.lannetec.app.fragments;

import activity.ActivityProvider;

import android.widget.Button;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import logs.Logger;

import logging.AppLogger;

import com.lannetec.app.MainActivity;
import com.lannetec.app.NativeAndroidLayerApplication;
import com.lannetec.app.fragments.login.AppTwoFactorAuthFragment;
import com.lannetec.app.fragments.login.EmailTwoFactorAuthFragment;

import f6.v_2;

import java.util.ArrayList;

import s6.l_2;

import t6.i_2;
import t6.j_2;

import model.CurrentUser;

import tracking.AnalyticsTracker;

final class LoginCallback extends j_2 implements l_2 {
    public final LoginFragment fragment;
    public final String username;
    public final Button button;

    public LoginCallback(LoginFragment fragment, String str, Button button) {
        super(1);
        this.fragment = fragment;
        this.username = str;
        this.button = button;
    }

    @Override
    public final Object invoke(Object obj) {
        CurrentUser currentUser = (CurrentUser) obj;

        LoginFragment loginFragment = this.fragment;
        if (currentUser != null) {
            loginFragment.loginInProgress = false;
            // On any non-null result the saved username is dropped, so a later login form starts
            // empty.
            AnalyticsTracker.savedUsername = null;

            // The activity may be null; fragmentManager then stays null and every fragment
            // transaction below is skipped.
            FragmentActivity activity = loginFragment.r();
            FragmentManager fragmentManager = null;
            if (activity != null) {
                fragmentManager = activity.e();
            }

            String userId = currentUser.getId();
            String tag = fragment.tag;
            // A non-null id marks a completed login; a null id sends control to the two-factor
            // branch.
            if (userId != null) {
                Logger logger = AppLogger.logger;

                AppLogger.log(tag, "Loaded user: " + currentUser.getId());

                NativeAndroidLayerApplication instance = NativeAndroidLayerApplication.getInstance();

                ActivityProvider activityProvider = ActivityProvider.getInstance();
                MainActivity mainActivity = activityProvider.getMainActivity();

                MainActivity.onUserLoggedIn(mainActivity, currentUser, 2);

                fragment.loginInProgress = false;
            } else {
                // A null list leaves num null when it reaches the i_2.b check.
                ArrayList list = currentUser.getTwoFactorMethods();

                Integer num = null;

                if (list != null) {
                    num = list.size();
                }

                i_2.b(num);
                if (num.intValue() > 0) {
                    fragment.loginInProgress = false;

                    // The first required two-factor method decides which screen is shown
                    String str = (String) currentUser.getTwoFactorMethods().get(0);

                    BackStackRecord fragmentTransaction = null;

                    // A switch on hashCode followed by equals, so a different string with a
                    // colliding hash does not match. "otp" only logs; "totp" opens
                    // AppTwoFactorAuthFragment; "emailOtp" opens EmailTwoFactorAuthFragment; when
                    // no screen is opened, the button is re-enabled.
                    switch (str.hashCode()) {
                        case 110379:
                            if (str.equals("otp")) {
                                Logger logger = AppLogger.logger;
                                AppLogger.log(tag, "otp 2fa required!");
                                break;
                            }
                            break;
                        case 3566135:
                            if (str.equals("totp")) {
                                Logger logger = AppLogger.logger;
                                AppLogger.log(tag, "app 2fa required!");

                                // Each step checks the transaction for null, so with no fragment
                                // manager the log line is the only effect.
                                if (fragmentManager != null) fragmentTransaction = new BackStackRecord(fragmentManager);
                                if (fragmentTransaction != null) fragmentTransaction.j(2131362487, new AppTwoFactorAuthFragment());
                                if (fragmentTransaction != null) fragmentTransaction.c();
                                if (fragmentTransaction != null) fragmentTransaction.e(false);
                                break;
                            }
                            break;
                        case 761132527:
                            if (str.equals("emailOtp")) {
                                Logger logger = AppLogger.logger;
                                AppLogger.log(tag, "email 2fa required!");

                                if (fragmentManager != null) fragmentTransaction = new BackStackRecord(fragmentManager);
                                if (fragmentTransaction != null) fragmentTransaction.j(2131362487, new EmailTwoFactorAuthFragment());
                                if (fragmentTransaction != null) fragmentTransaction.c();
                                if (fragmentTransaction != null) fragmentTransaction.e(false);
                                break;
                            }
                            break;
                        default:
                    }
                    if (fragmentTransaction == null) {
                        this.button.setEnabled(true);
                    }
                } else {
                    this.button.setEnabled(true);
                    fragment.loginInProgress = false;
                }
            }
        } else {
            // Failure path: keeping the username lets the next onCreateView fill it back in, and
            // the button accepts another attempt.

            AnalyticsTracker.savedUsername = this.username;

            this.button.setEnabled(true);

            loginFragment.loginInProgress = false;
        }

        return v_2.a;
    }
}
