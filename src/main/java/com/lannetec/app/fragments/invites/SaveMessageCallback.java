/*
 * Runs when a save request finishes. On success it fetches the message in owner.messageSlot for
 * userId and hands it to SavedMessageCallback.
 */
package com.lannetec.app.fragments.invites;

import Z4.ApiClient;
import Z5.LiveDataObserver;

import a6.AppStatus;

import b1.StatusObserver;

import f6.Unit;

import l7.Cancelable;

import q5.InviteMessageItem;

import s6.Function1;

import t6.Intrinsics;
import t6.Lambda;

final class SaveMessageCallback extends Lambda implements Function1 {
    public final String userId;
    public final InviteMessage owner;

    public SaveMessageCallback(String userId, InviteMessage owner) {
        super(1);
        this.userId = userId;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object messageSaved) {
        InviteMessage owner = this.owner;
        // The result is unboxed from Boolean, and true means the save succeeded.
        if ((Boolean)messageSaved) {
            StatusObserver observer = AppStatus.observer;
            String requestType = owner.messageType;
            int messageSlot = owner.messageSlot;
            SavedMessageCallback callback = new SavedMessageCallback(owner);
            observer.getClass();
            Intrinsics.checkNotNullParameter("userId", this.userId);
            Intrinsics.checkNotNullParameter("messageType", requestType);
            Cancelable<InviteMessageItem> messageCall = (Cancelable)ApiClient.api.getInviteMessage(this.userId, requestType, messageSlot);
            observer.track(messageCall);
            messageCall.addListener(new LiveDataObserver(2, callback));
        }
        // The sending state is reset on both success and failure. This happens right after the
        // fetch starts, not after it returns.
        owner.resetSendingState();
        return Unit.INSTANCE;
    }
}
