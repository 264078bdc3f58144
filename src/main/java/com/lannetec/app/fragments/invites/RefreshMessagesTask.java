/*
 * A timer task that requests the current user's invite messages of the owner's messageType and
 * sends the result to MessagesLoadedCallback. Each call is added to owner.pendingCalls so that
 * onDestroyView can cancel it.
 */
package com.lannetec.app.fragments.invites;

import Z4.ApiClient;

import a6.AppStatus;

import b1.StatusObserver;

import com.lannetec.app.MainActivity;

import io.sentry.internal.debugmeta.ResponseCallback;

import java.util.ArrayList;
import java.util.TimerTask;

import l7.Cancelable;

import q5.InviteMessageItem;

import t6.Intrinsics;

import u5.CurrentUser;

public final class RefreshMessagesTask extends TimerTask {
    public final InviteMessage owner;

    public RefreshMessagesTask(InviteMessage owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        StatusObserver observer = AppStatus.observer;
        CurrentUser currentUser = MainActivity.currentUser;
        String userId = currentUser != null ? currentUser.getId() : null;
        // Needs a signed-in user. It throws on the timer thread when currentUser or its id is
        // null.
        Intrinsics.checkNotNull(userId);
        // The type is read anew on every run, so it follows whatever onCreateView set.
        String requestType = owner.messageType;
        MessagesLoadedCallback callback = new MessagesLoadedCallback(owner);
        observer.getClass();
        Intrinsics.checkNotNullParameter("messageType", requestType);
        ArrayList messages = new ArrayList<>();
        Cancelable<ArrayList<InviteMessageItem>> messagesCall = ApiClient.api.getInviteMessages(userId, requestType);
        observer.track(messagesCall);
        messagesCall.addListener(new ResponseCallback(messages, 24, callback));
        synchronized (owner.pendingCalls) {
            owner.pendingCalls.add(messagesCall);
        }
    }
}
