/*
 * Callback for AppInitializer.linkAccount, used when a user is logged in. It passes the result
 * unchanged to LinkAccountFragment.onLinkAccountResult and returns Unit.
 */
package com.lannetec.app.fragments.login;

import f6.Unit;

import s6.Function1;

import t6.Lambda;

final class LinkAccountFragment$linkAccount$1 extends Lambda implements Function1 {
    public final LinkAccountFragment fragment;

    public LinkAccountFragment$linkAccount$1(LinkAccountFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object result) {
        LinkAccountFragment.onLinkAccountResult(fragment, result);
        return Unit.INSTANCE;
    }
}
