/*
 * Saves the text typed in the invite message editor. It sends updateInviteMessage with the current
 * user's id, the message type, the edit slot and the new text. It does this only when the binding
 * exists and the field is not empty. The call is registered with InviteManager, added to
 * pendingCalls, and completed through an UpgradeResponseCallback that wraps a SaveMessageCall.
 */
package com.lannetec.app.ui.sections.invites;

import account.UpgradeResponseCallback;

import app.api.ApiClients;

import app.auth.CurrentUserHolder;

import app.base.BaseManager;

import app.emoji.InviteManager;

import retrofit2.Call;

import android.view.View;

import databinding.FragmentInviteMessageBinding;

import com.lannetec.app.api.data.invites.InviteMessageUpdate;
import com.lannetec.app.api.data.users.User;

public final class SaveMessageClickListener implements View.OnClickListener {
    public final   InviteMessage   inviteMessage;

    public SaveMessageClickListener(final InviteMessage inviteMessage) {
        this.inviteMessage = inviteMessage;
    }

    @Override
    public final void onClick(final View view) {
        final InviteMessage inviteMessage = this.inviteMessage;
        final FragmentInviteMessageBinding binding = inviteMessage.binding;
        // A missing binding or an empty field makes the tap do nothing; only the length is
        // checked, so text of spaces alone is still sent.
        if (binding != null && binding.messageEdit.getText().length() > 0) {
            final User currentUser = CurrentUserHolder.currentUser;
            String id;
            // With no signed-in user, or a user without an id, the code falls back to an empty id
            // instead of stopping.
            if ((currentUser == null || (id = currentUser.getId()) == null)) {
                id = "";
            }
            final String messageText = inviteMessage.binding.messageEdit.getText().toString();
            final BaseManager inviteManager = InviteManager.INSTANCE;
            final String messageType = inviteMessage.messageType;
            final int editSlot = inviteMessage.editSlot;
            // The same id is given to the completion call and to the request, so both refer to one
            // user.
            final SaveMessageCall call = new SaveMessageCall(id, inviteMessage);
            final Call updateInviteMessage = ApiClients.inviteApi.updateInviteMessage(id, messageType, editSlot, new InviteMessageUpdate(messageText));
            inviteManager.registerCall(updateInviteMessage);
            updateInviteMessage.enqueue(new UpgradeResponseCallback(1, call));
            inviteMessage.pendingCalls.add(updateInviteMessage);
        }
    }
}
