/*
 * Success callback passed to TwoFactorHelper.prompt. It moves the fragment to the password prompt
 * and passes the authorization's message as the step-up token.
 */
package com.lannetec.app.fragments.login;

import a6.AuthorizationResult;

import f6.Unit;

import g5.Authorization;

import s6.Function1;

import t6.Intrinsics;
import t6.Lambda;

final class LinkAccountFragment$twoFactorPrompt$2 extends Lambda implements Function1 {
    public final LinkAccountFragment fragment;

    public LinkAccountFragment$twoFactorPrompt$2(LinkAccountFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        AuthorizationResult result = (AuthorizationResult) value;
        Intrinsics.checkNotNullParameter("result", result);
        LinkAccountFragment linkAccountFragment = this.fragment;
        Authorization authorization = result.authorization;
        // A null authorization or a null message becomes "", so showPasswordPrompt always receives
        // a non-null string.
        String message = authorization != null ? authorization.getMessage() : null;
        linkAccountFragment.showPasswordPrompt(message != null ? message : "");
        return Unit.INSTANCE;
    }
}
