/*
 * On tap, builds a DismissGroupOptionsCallback on the fragment. It hands that callback to
 * BlockManager together with the group id, member id and group name captured at construction. The
 * listener itself never dismisses the fragment; it only passes the fragment on inside the
 * callback.
 */
package com.lannetec.app.ui.sections.groupDetails.options;

import android.view.View;

import app.moderation.BlockManager;

/**
 * Forwards the primary options action to BlockManager.showBlockPrompt. Unlike the secondary action, it
 * also passes the group name.
 */
public final class GroupOptionsActionClickListener implements View.OnClickListener {
    public final String groupId;
    public final String memberId;
    public final String groupName;
    public final GroupOptionsFragment fragment;

    /**
     * The parameter order here (ids, name, then fragment) differs from the secondary listener,
     * which takes the fragment first.
     */
    public GroupOptionsActionClickListener(String groupId, String memberId, String groupName, GroupOptionsFragment groupOptionsFragment) {
        this.groupId = groupId;
        this.memberId = memberId;
        this.groupName = groupName;
        this.fragment = groupOptionsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String memberId = this.memberId;
        String groupName = this.groupName;
        GroupOptionsFragment fragment = this.fragment;
        DismissGroupOptionsCallback callback = new DismissGroupOptionsCallback(fragment);
        String groupId = this.groupId;
        BlockManager.INSTANCE.showBlockPrompt(groupId, memberId, groupName, callback);
    }
}
