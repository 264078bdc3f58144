/*
 * Handles the message re-fetched after a save. It replaces the row with the same id in the
 * adapter, repaints that row, and passes the message to showSelectedMessage.
 */
package com.lannetec.app.fragments.invites;

import f6.Unit;

import java.util.ArrayList;
import java.util.Iterator;

import q5.InviteMessageItem;

import s6.Function1;

import t6.Intrinsics;
import t6.Lambda;

final class SavedMessageCallback extends Lambda implements Function1 {
    public final InviteMessage owner;

    public SavedMessageCallback(InviteMessage owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object newMessage) {
        InviteMessageItem message = (InviteMessageItem)newMessage;
        // A null result changes nothing.
        if (message != null) {
            int position = 0;
            InviteMessageAdapter adapter = owner.adapter;
            // Without an adapter, the row update is skipped but the message is still selected.
            if (adapter != null) {
                ArrayList currentMessages = adapter.options;
                Iterator currentIterator = currentMessages.iterator();
                // Linear search by id, counting position up from 0 until the first match.
                while (true) {
                    if (currentIterator.hasNext()) {
                        if (Intrinsics.areEqual(((InviteMessageItem)currentIterator.next()).getId(), message.getId())) break;
                        ++position; continue;
                    } else {
                        position = -1;
                        break;
                    }
                }
                if (position != -1) {
                    currentMessages.set(position, message);
                    adapter.notifyItemChanged(position);
                }
            }
            owner.showSelectedMessage(message);
        }
        return Unit.INSTANCE;
    }
}
