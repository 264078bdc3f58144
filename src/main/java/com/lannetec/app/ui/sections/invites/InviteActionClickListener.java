/*
 * Sends the action for an invite message, chosen by messageType. "response" and "requestResponse"
 * both send respondToInvite, and the result goes to a SendMessageSuccessCall. "request" sends
 * requestInvite, and the result goes to a SendMessageDoneCall. Any other type sends nothing. Each
 * request is registered with InviteManager and logged, its success flag is passed to the callback,
 * and the call is added to the message's pendingCalls list.
 */
package com.lannetec.app.ui.sections.invites;


import app.api.ApiClients;

import app.base.BaseManager;


import app.emoji.InviteManager;

import android.util.Log;

import app.files.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.view.View;

import com.lannetec.app.api.data.invites.InviteRequestSlot;
import com.lannetec.app.api.data.invites.InviteResponse;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class InviteActionClickListener implements View.OnClickListener {
    public final   InviteMessage   inviteMessage;

    public InviteActionClickListener(final InviteMessage inviteMessage) {
        this.inviteMessage = inviteMessage;
    }

    @Override
    public final void onClick(final View view) {
        final InviteMessage inviteMessage = this.inviteMessage;
        final ArrayList pendingCalls = inviteMessage.pendingCalls;
        // Any type other than these two and "request" reaches the return below without a network
        // call.
        if (!Intrinsics.areEqual(inviteMessage.messageType, "response") && !Intrinsics.areEqual(inviteMessage.messageType, "requestResponse")) {
            if (Intrinsics.areEqual(inviteMessage.messageType, "request")) {
                final BaseManager inviteManager = InviteManager.INSTANCE;
                final String userId = inviteMessage.userId;
                final Integer slot = inviteMessage.slot;
                final SendMessageDoneCall call = new SendMessageDoneCall(inviteMessage);
                Call requestInvite;
                // A null slot selects the requestInvite overload without an InviteRequestSlot
                // body.
                if (slot != null) {
                    requestInvite = ApiClients.inviteApi.requestInvite(userId, new InviteRequestSlot(slot.intValue()));
                }
                else {
                    requestInvite = ApiClients.inviteApi.requestInvite(userId);
                }
                // Registered with the manager before enqueueing, so the call is tracked from the
                // moment it starts.
                inviteManager.registerCall(requestInvite);
                // Reports to the sheet whether the request went through.
                requestInvite.enqueue(new Callback() {
                    @Override
                    public void onResponse(final Call c, final Response response) {
                        if (response.isSuccessful()) {
                            Logger.debug(InviteManager.TAG, "Successfully requested invite");
                        } else {
                            Log.e(InviteManager.TAG, "Failed to request invite", null);
                        }
                        // Only the HTTP success flag reaches the callback; the response body is
                        // not read here.
                        call.invoke(response.isSuccessful());
                    }

                    @Override
                    public void onFailure(final Call c, final Throwable t) {
                        Log.e(InviteManager.TAG, "Failed to request invite", t);
                        // A network failure reports false, the same as a non-2xx response.
                        call.invoke(false);
                    }
                });
                // The message also keeps the call in pendingCalls, next to the manager
                // registration.
                pendingCalls.add(requestInvite);
            }
            return;
        }
        final BaseManager inviteManager = InviteManager.INSTANCE;
        final String userId = inviteMessage.userId;
        final Integer slot = inviteMessage.slot;
        // A missing slot is sent as 0: a null slot gives InviteResponse(0, true). The flag passed
        // is always true on this path.
        int intValue = 0;
        if (slot != null) {
            intValue = slot;
        }
        final SendMessageSuccessCall call = new SendMessageSuccessCall(inviteMessage);
        final Call respondToInvite = ApiClients.inviteApi.respondToInvite(userId, new InviteResponse(intValue, true));
        inviteManager.registerCall(respondToInvite);
        respondToInvite.enqueue(new Callback() {
            @Override
            public void onResponse(final Call c, final Response response) {
                if (response.isSuccessful()) {
                    Logger.debug(InviteManager.TAG, "Successfully responded to invite");
                } else {
                    Log.e(InviteManager.TAG, "Failed to respond to invite", null);
                }
                call.invoke(response.isSuccessful());
            }

            @Override
            public void onFailure(final Call c, final Throwable t) {
                Log.e(InviteManager.TAG, "Failed to respond to invite", t);
                call.invoke(false);
            }
        });
        // Added after enqueue, so the list also holds calls that have already finished.
        pendingCalls.add(respondToInvite);
    }
}
