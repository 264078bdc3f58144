/*
 * On tap, sends the same JOIN action through GroupManager as the primary button, but the
 * JoinGroupResultHandler is built with false as its first argument. The sheet is dismissed right
 * after the request is sent, before any result arrives.
 */
package com.lannetec.app.ui.sections.events;

import android.view.View;

import app.group.GroupManager;

public final class JoinGroupSecondaryClickListener implements View.OnClickListener {
    public final EventJoinGroupFragment fragment;
    public final String groupId;

    public JoinGroupSecondaryClickListener(EventJoinGroupFragment eventJoinGroupFragment, String groupId) {
        this.fragment = eventJoinGroupFragment;
        this.groupId = groupId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventJoinGroupFragment fragment = this.fragment;
        String groupId = this.groupId;
        GroupManager.INSTANCE.performAction(groupId, GroupManager.Action.JOIN,
                new JoinGroupResultHandler(false, fragment, groupId));
        fragment.dismiss();
    }
}
