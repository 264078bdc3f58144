/*
 * Callback run after successful email verification: it takes the CurrentUser it receives and
 * reports the login to MainActivity via the main activity obtained from ActivityProvider. It holds
 * no state, so the one INSTANCE is shared by every registration.
 */
package com.lannetec.app.fragments.login;

import Y4.ActivityProvider;

import com.lannetec.app.MainActivity;
import com.lannetec.app.NativeAndroidLayerApplication;

import f6.Unit;

import s6.Function1;

import t6.Lambda;

import u5.CurrentUser;

final class EmailTwoFactorAuthFragment$onCreateView$1$1 extends Lambda implements Function1 {
    public static final EmailTwoFactorAuthFragment$onCreateView$1$1 INSTANCE = new EmailTwoFactorAuthFragment$onCreateView$1$1();

    public EmailTwoFactorAuthFragment$onCreateView$1$1() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast fails with ClassCastException for any argument that is not a CurrentUser.
        CurrentUser currentUser = (CurrentUser) obj;
        NativeAndroidLayerApplication instance = NativeAndroidLayerApplication.instance;
        MainActivity.onUserLoggedIn(ActivityProvider.getInstance().getMainActivity(), currentUser, 2);
        return Unit.INSTANCE;
    }
}
