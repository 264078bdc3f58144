/*
 * Runs when a send finishes. On success it clears the dismissed flag in NotificationCache for the
 * target user and then closes the fragment; on failure it does nothing.
 */
package com.lannetec.app.fragments.invites;

import a6.NotificationCache;

import f6.Unit;

import s6.Function1;

import t6.Lambda;

final class SendMessageCallback extends Lambda implements Function1 {
    public final InviteMessage owner;

    public SendMessageCallback(InviteMessage owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object messageSent) {
        if ((Boolean)messageSent) {
            InviteMessage owner = this.owner;
            // The cache is skipped when no "id" argument was given.
            if (owner.targetUserId.length() > 0) {
                NotificationCache.instance.setDismissed(owner.targetUserId, false);
            }
            owner.dismiss();
        }
        return Unit.INSTANCE;
    }
}
