/*
 * Error callback passed to startVerification for the EMAIL type; it accepts the error message
 * String, throws on null through the check, and otherwise returns Unit without using the message.
 */
package com.lannetec.app.fragments.login;

import f6.Unit;

import s6.Function1;

import t6.Intrinsics;
import t6.Lambda;

final class EmailTwoFactorAuthFragment$onCreateView$2 extends Lambda implements Function1 {
    public static final EmailTwoFactorAuthFragment$onCreateView$2 INSTANCE = new EmailTwoFactorAuthFragment$onCreateView$2();

    public EmailTwoFactorAuthFragment$onCreateView$2() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter("errorMsg", (String) obj);
        return Unit.INSTANCE;
    }
}
