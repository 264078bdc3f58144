/*
 * This is the success callback given to startVerification for the APP type. It does not act on the
 * VerificationRequest; instead it registers AppTwoFactorAuthFragment$onCreateView$1$1 as
 * AppInitializer's on-verified callback, which finishes the login.
 */
package com.lannetec.app.fragments.login;

import a6.AppInitializer;
import a6.VerificationRequest;

import f6.Unit;

import s6.Function1;

import t6.Intrinsics;
import t6.Lambda;

final class AppTwoFactorAuthFragment$onCreateView$1 extends Lambda implements Function1 {
    public static final AppTwoFactorAuthFragment$onCreateView$1 INSTANCE = new AppTwoFactorAuthFragment$onCreateView$1();

    public AppTwoFactorAuthFragment$onCreateView$1() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The request is only checked for null; nothing else reads it.
        Intrinsics.checkNotNullParameter("verify", (VerificationRequest) obj);
        AppInitializer.instance.setOnVerified(AppTwoFactorAuthFragment$onCreateView$1$1.INSTANCE);
        return Unit.INSTANCE;
    }
}
