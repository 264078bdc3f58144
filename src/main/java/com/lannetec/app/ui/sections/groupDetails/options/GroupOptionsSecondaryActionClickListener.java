/*
 * On tap, asks BlockManager to show the unblock confirmation for the captured member in the
 * captured group. It passes a DismissGroupOptionsAfterUnblock bound to the fragment as the
 * callback; no group name is used on this path.
 */
package com.lannetec.app.ui.sections.groupDetails.options;

import android.view.View;

import app.moderation.BlockManager;

public final class GroupOptionsSecondaryActionClickListener implements View.OnClickListener {
    public final String groupId;
    public final String memberId;
    public final GroupOptionsFragment fragment;

    public GroupOptionsSecondaryActionClickListener(GroupOptionsFragment groupOptionsFragment, String groupId, String memberId) {
        this.groupId = groupId;
        this.memberId = memberId;
        this.fragment = groupOptionsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String memberId = this.memberId;
        GroupOptionsFragment fragment = this.fragment;
        DismissGroupOptionsAfterUnblock callback = new DismissGroupOptionsAfterUnblock(fragment);
        String groupId = this.groupId;
        // The callback comes first in this argument list, while showBlockPrompt takes it last.
        BlockManager.INSTANCE.showUnblockConfirmation(callback, groupId, memberId);
    }
}
