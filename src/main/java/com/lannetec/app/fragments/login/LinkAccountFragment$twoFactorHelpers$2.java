/*
 * Stateless factory behind the fragment's lazy twoFactorHelpers field. Each invocation builds a
 * new TwoFactorHelper, and the lazy calls it once per fragment.
 */
package com.lannetec.app.fragments.login;

import b6.TwoFactorHelper;

import s6.Function0;

import t6.Lambda;

final class LinkAccountFragment$twoFactorHelpers$2 extends Lambda implements Function0 {
    public static final LinkAccountFragment$twoFactorHelpers$2 INSTANCE = new LinkAccountFragment$twoFactorHelpers$2();

    public LinkAccountFragment$twoFactorHelpers$2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new TwoFactorHelper();
    }
}
