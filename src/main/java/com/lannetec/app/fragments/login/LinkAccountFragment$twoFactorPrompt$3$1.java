/*
 * Zero-argument function that holds the fragment. Invoking it enables the fragment's buttons again
 * after a refused code and returns Unit.
 */
package com.lannetec.app.fragments.login;

import f6.Unit;

import s6.Function0;

import t6.Lambda;

final class LinkAccountFragment$twoFactorPrompt$3$1 extends Lambda implements Function0 {
    public final LinkAccountFragment fragment;

    public LinkAccountFragment$twoFactorPrompt$3$1(LinkAccountFragment fragment, String errorMsg) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.enableButtons();
        return Unit.INSTANCE;
    }
}
