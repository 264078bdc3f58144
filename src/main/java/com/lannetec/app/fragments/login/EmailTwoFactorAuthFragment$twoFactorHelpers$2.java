/*
 * Factory run by twoFactorHelpers$delegate; each invoke makes a new TwoFactorHelpers, so the
 * fragment ends up with only one because the lazy stores the first value it gets.
 */
package com.lannetec.app.fragments.login;

import b6.TwoFactorHelpers;

import s6.Function0;

import t6.Lambda;

final class EmailTwoFactorAuthFragment$twoFactorHelpers$2 extends Lambda implements Function0 {
    public static final EmailTwoFactorAuthFragment$twoFactorHelpers$2 INSTANCE = new EmailTwoFactorAuthFragment$twoFactorHelpers$2();

    public EmailTwoFactorAuthFragment$twoFactorHelpers$2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new TwoFactorHelpers();
    }
}
