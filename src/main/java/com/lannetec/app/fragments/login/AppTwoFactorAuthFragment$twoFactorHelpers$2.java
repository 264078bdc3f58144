/*
 * Factory that twoFactorHelpers$delegate runs to build its value; every invoke returns a new
 * TwoFactorHelpers, so the fragment holds just one because the lazy keeps the first result.
 */
package com.lannetec.app.fragments.login;

import b6.TwoFactorHelpers;

import s6.Function0;

import t6.Lambda;

final class AppTwoFactorAuthFragment$twoFactorHelpers$2 extends Lambda implements Function0 {
    public static final AppTwoFactorAuthFragment$twoFactorHelpers$2 INSTANCE = new AppTwoFactorAuthFragment$twoFactorHelpers$2();

    public AppTwoFactorAuthFragment$twoFactorHelpers$2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new TwoFactorHelpers();
    }
}
