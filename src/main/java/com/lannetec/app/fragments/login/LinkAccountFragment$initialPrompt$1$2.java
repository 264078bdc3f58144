/*
 * Same forwarding as its sibling: the result goes unchanged to LinkAccountFragment.onStepUpResult,
 * which rejects anything that is not StepUpRequirements.
 */
package com.lannetec.app.fragments.login;

import f6.Unit;

import s6.Function1;

import t6.Lambda;

final class LinkAccountFragment$initialPrompt$1$2 extends Lambda implements Function1 {
    public final LinkAccountFragment fragment;

    public LinkAccountFragment$initialPrompt$1$2(LinkAccountFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object result) {
        LinkAccountFragment.onStepUpResult(fragment, result);
        return Unit.INSTANCE;
    }
}
