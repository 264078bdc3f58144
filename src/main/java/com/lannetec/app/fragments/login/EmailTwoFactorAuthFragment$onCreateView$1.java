/*
 * This is the success callback passed to startVerification for the EMAIL type. It ignores the
 * VerificationRequest beyond a null check. Instead it installs
 * EmailTwoFactorAuthFragment$onCreateView$1$1 as AppInitializer's on-verified callback, and that
 * callback completes the login.
 */
package com.lannetec.app.fragments.login;

import a6.AppInitializer;
import a6.VerificationRequest;

import f6.Unit;

import s6.Function1;

import t6.Intrinsics;
import t6.Lambda;

final class EmailTwoFactorAuthFragment$onCreateView$1 extends Lambda implements Function1 {
    public static final EmailTwoFactorAuthFragment$onCreateView$1 INSTANCE = new EmailTwoFactorAuthFragment$onCreateView$1();

    public EmailTwoFactorAuthFragment$onCreateView$1() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Only the null check reads the request; it is not used otherwise.
        Intrinsics.checkNotNullParameter("verify", (VerificationRequest) obj);
        AppInitializer.instance.setOnVerified(EmailTwoFactorAuthFragment$onCreateView$1$1.INSTANCE);
        return Unit.INSTANCE;
    }
}
