/*
 * Error callback given to startVerification for the APP type; it takes the error message String,
 * rejects null through the check, and returns Unit without doing anything further with the
 * message.
 */
package com.lannetec.app.fragments.login;

import f6.Unit;

import s6.Function1;

import t6.Intrinsics;
import t6.Lambda;

final class AppTwoFactorAuthFragment$onCreateView$2 extends Lambda implements Function1 {
    public static final AppTwoFactorAuthFragment$onCreateView$2 INSTANCE = new AppTwoFactorAuthFragment$onCreateView$2();

    public AppTwoFactorAuthFragment$onCreateView$2() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter("errorMsg", (String) obj);
        return Unit.INSTANCE;
    }
}
