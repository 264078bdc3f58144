/*
 * Handles the outcome of a step-up authorization for LinkAccountFragment. On success it sends the
 * account link request, and on failure it shows an error and calls Y(false, false) on the
 * fragment.
 */
package com.lannetec.app.fragments.login;

import Z5.AnalyticsTracker;

import a6.AppInitializer;
import a6.AuthorizationResult;

import b4.Logger;

import b6.AppLogger;

import com.lannetec.app.MainActivity;

import f6.Unit;

import g5.Authorization;

import i.StringUtils;

import s6.Function1;

import t6.Intrinsics;
import t6.Lambda;

final class LinkAccountFragment$authorize$1 extends Lambda implements Function1 {
    public final LinkAccountFragment fragment;

    public LinkAccountFragment$authorize$1(LinkAccountFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        AuthorizationResult result = (AuthorizationResult) value;
        Intrinsics.checkNotNullParameter("result", result);
        Authorization authorization = result.authorization;
        String resultToken;
        // Success needs a non-null authorization, isSuccessful() and a non-empty token. A
        // successful authorization with token "" therefore takes the failure branch.
        if (authorization != null
                && authorization.isSuccessful()
                && (resultToken = result.token) != null
                && resultToken.length() != 0) {
            Logger logger = AppLogger.logger;
            String TAG = this.fragment.tag;
            AppLogger.info(TAG, "Step up authorization successful, linking account");
            String stepUpToken =
                    result.token;
            Intrinsics.checkNotNull(stepUpToken);
            String linkingMessage = StringUtils.concat("Linking account with ", this.fragment.provider);
            AppLogger.info(this.fragment.tag, linkingMessage);
            // If provider, token or binding is null, no request is sent and the buttons keep their
            // state. Only the log lines run.
            if (this.fragment.provider != null && this.fragment.token != null && this.fragment.binding != null) {
                this.fragment.disableButtons();
                // A logged-in user goes through linkAccount, otherwise linkAccountFallback is
                // used. Both callbacks end in onLinkAccountResult.
                if (MainActivity.currentUser != null) {
                    AppInitializer instance = AppInitializer.instance;
                    String provider = this.fragment.provider;
                    Intrinsics.checkNotNull(provider);
                    String token = this.fragment.token;
                    Intrinsics.checkNotNull(token);
                    instance.linkAccount(provider, token, stepUpToken, new LinkAccountFragment$linkAccount$1(this.fragment));
                } else {
                    AppInitializer instance = AppInitializer.instance;
                    String provider = this.fragment.provider;
                    Intrinsics.checkNotNull(provider);
                    String token = this.fragment.token;
                    Intrinsics.checkNotNull(token);
                    instance.linkAccountFallback(provider, token, stepUpToken, new LinkAccountFragment$linkAccount$2(this.fragment));
                }
            }
        } else {
            Logger logger = AppLogger.logger;
            String TAG = this.fragment.tag;
            AppLogger.error(TAG, "Step up authorization failed, showing error", null);
            AnalyticsTracker.showError(2131951901, 0, 6);
            this.fragment.Y(false, false);
        }

        return Unit.INSTANCE;
    }
}
