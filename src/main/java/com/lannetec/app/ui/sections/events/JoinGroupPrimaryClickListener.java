/*
 * On tap, asks GroupManager to join the given group, handing it a JoinGroupResultHandler built
 * with true, the fragment and the group id. It then dismisses the join sheet without waiting for
 * the result. The true flag is the only difference from the secondary listener.
 */
package com.lannetec.app.ui.sections.events;

import android.view.View;

import app.group.GroupManager;

public final class JoinGroupPrimaryClickListener implements View.OnClickListener {
    public final EventJoinGroupFragment fragment;
    public final String groupId;

    public JoinGroupPrimaryClickListener(EventJoinGroupFragment eventJoinGroupFragment, String groupId) {
        this.fragment = eventJoinGroupFragment;
        this.groupId = groupId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventJoinGroupFragment fragment = this.fragment;
        String groupId = this.groupId;
        GroupManager.INSTANCE.performAction(groupId, GroupManager.Action.JOIN,
                new JoinGroupResultHandler(true, fragment, groupId));
        fragment.dismiss();
    }
}
