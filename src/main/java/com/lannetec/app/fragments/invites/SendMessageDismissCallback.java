/*
 * Closes the fragment when the send result is true and leaves it open otherwise, without touching
 * NotificationCache.
 */
package com.lannetec.app.fragments.invites;

import f6.Unit;

import s6.Function1;

import t6.Lambda;

final class SendMessageDismissCallback extends Lambda implements Function1 {
    public final InviteMessage owner;

    public SendMessageDismissCallback(InviteMessage owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object messageSent) {
        if ((Boolean)messageSent) {
            owner.dismiss();
        }
        return Unit.INSTANCE;
    }
}
