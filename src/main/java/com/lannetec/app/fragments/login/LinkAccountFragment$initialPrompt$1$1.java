/*
 * Callback that passes any result, null or not, to LinkAccountFragment.onStepUpResult for the
 * captured fragment and returns Unit. The type checks happen there.
 */
package com.lannetec.app.fragments.login;

import f6.Unit;

import s6.Function1;

import t6.Lambda;

final class LinkAccountFragment$initialPrompt$1$1 extends Lambda implements Function1 {
    public final LinkAccountFragment fragment;

    public LinkAccountFragment$initialPrompt$1$1(LinkAccountFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object result) {
        LinkAccountFragment.onStepUpResult(fragment, result);
        return Unit.INSTANCE;
    }
}
