/*
 * Error callback passed to TwoFactorHelper.prompt. It receives the error text, throws if that text
 * is null, and runs LinkAccountFragment$twoFactorPrompt$3$1, which lets the fragment's buttons take
 * taps again.
 */
package com.lannetec.app.fragments.login;

import f6.Unit;

import s6.Function1;

import t6.Intrinsics;
import t6.Lambda;

final class LinkAccountFragment$twoFactorPrompt$3 extends Lambda implements Function1 {
    public final LinkAccountFragment fragment;

    public LinkAccountFragment$twoFactorPrompt$3(LinkAccountFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        String errorMsg = (String) value;
        Intrinsics.checkNotNullParameter("errorMsg", errorMsg);
        new LinkAccountFragment$twoFactorPrompt$3$1(fragment, errorMsg).invoke();
        return Unit.INSTANCE;
    }
}
