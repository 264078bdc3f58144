/*
 * Callback for AppInitializer.linkAccountFallback, used when no user is logged in. It forwards the
 * result to onLinkAccountResult, which decides success by the result's type.
 */
package com.lannetec.app.fragments.login;

import f6.Unit;

import s6.Function1;

import t6.Lambda;

final class LinkAccountFragment$linkAccount$2 extends Lambda implements Function1 {
    public final LinkAccountFragment fragment;

    public LinkAccountFragment$linkAccount$2(LinkAccountFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object result) {
        LinkAccountFragment.onLinkAccountResult(fragment, result);
        return Unit.INSTANCE;
    }
}
