/*
 * Handles each fetched message list. On the first load it creates the adapter; later it merges
 * priority changes into the rows already shown.
 */
package com.lannetec.app.fragments.invites;

import Y4.ActivityProvider;

import androidx.recyclerview.widget.RecyclerView;

import com.lannetec.app.R;

import f6.Unit;

import java.util.ArrayList;
import java.util.Iterator;

import q5.InviteMessageItem;

import s6.Function1;

import t6.Intrinsics;
import t6.Lambda;

final class MessagesLoadedCallback extends Lambda implements Function1 {
    public final InviteMessage owner;

    public MessagesLoadedCallback(InviteMessage owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object newMessages) {
        ArrayList messages = (ArrayList)newMessages;
        int messageIndex = 0;
        Intrinsics.checkNotNullParameter("messages", messages);
        // An empty result, or a view that has already been destroyed, is ignored.
        if (!messages.isEmpty() && owner.binding != null) {
            InviteMessageAdapter adapter = owner.adapter;
            if (adapter == null) {
                // For the "request" type, an extra item built from the messages_no_message string
                // is inserted at index 0. It is also passed to showSelectedMessage, so sending is
                // enabled before the user chooses anything.
                if (Intrinsics.areEqual(owner.messageType, "request")) {
                    String messageText = ActivityProvider.getInstance().getActivity().getString(R.string.messages_no_message);
                    Intrinsics.checkNotNullExpressionValue("NativeAndroidLayerApplic\u2026ring.messages_no_message)", messageText);
                    InviteMessageItem option = new InviteMessageItem(false, "", messageText, owner.messageType, 0, null, "");
                    messages.add(0, option);
                    owner.adapter = new InviteMessageAdapter(messages, owner);
                    ((RecyclerView) owner.binding.recyclerView).setAdapter(owner.adapter);
                    owner.showSelectedMessage(option);
                }
                else {
                    owner.adapter = new InviteMessageAdapter(messages, owner);
                    ((RecyclerView) owner.binding.recyclerView).setAdapter(owner.adapter);
                }
            }
            else {
                // While a send or save is in progress, refreshed data leaves the list untouched.
                if (owner.isSending) {
                    return Unit.INSTANCE;
                }
                // Each fetched message is matched by id against adapter.options. Only rows whose
                // priority differs are replaced and repainted. For example, a fetched priority of
                // 1 over a shown priority of 0 replaces the row, and the adapter then dims it.
                Iterator messageIterator = messages.iterator();
                while (messageIterator.hasNext()) {
                    InviteMessageItem message = (InviteMessageItem)messageIterator.next();
                    // The index is reset for each fetched message before the inner search.
                    messageIndex = 0;
                    ArrayList currentMessages = adapter.options;
                    Iterator currentIterator = currentMessages.iterator();
                    while (true) {
                        if (currentIterator.hasNext()) {
                            if (Intrinsics.areEqual(((InviteMessageItem)currentIterator.next()).getId(), message.getId())) break;
                            ++messageIndex; continue;
                        } else {
                            messageIndex = -1;
                            break;
                        }
                    }
                    if (messageIndex == -1 || ((InviteMessageItem)currentMessages.get(messageIndex)).getPriority() == message.getPriority()) continue;
                    currentMessages.set(messageIndex, message);
                    adapter.notifyItemChanged(messageIndex);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
