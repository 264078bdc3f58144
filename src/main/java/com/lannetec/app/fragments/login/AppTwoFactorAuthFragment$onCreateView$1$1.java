/*
 * Runs once verification succeeds: it takes the CurrentUser it is given and reports the login to
 * MainActivity, using the main activity from ActivityProvider. It holds no state, so the single
 * INSTANCE is reused for every registration.
 */
package com.lannetec.app.fragments.login;

import Y4.ActivityProvider;

import com.lannetec.app.MainActivity;
import com.lannetec.app.NativeAndroidLayerApplication;

import f6.Unit;

import s6.Function1;

import t6.Lambda;

import u5.CurrentUser;

final class AppTwoFactorAuthFragment$onCreateView$1$1 extends Lambda implements Function1 {
    public static final AppTwoFactorAuthFragment$onCreateView$1$1 INSTANCE = new AppTwoFactorAuthFragment$onCreateView$1$1();

    public AppTwoFactorAuthFragment$onCreateView$1$1() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException if the argument is not a CurrentUser.
        CurrentUser currentUser = (CurrentUser) obj;
        NativeAndroidLayerApplication instance = NativeAndroidLayerApplication.instance;
        MainActivity.onUserLoggedIn(ActivityProvider.getInstance().getMainActivity(), currentUser, 2);
        return Unit.INSTANCE;
    }
}
