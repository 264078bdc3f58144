/*
 * On tap, sends a REQUEST action for the captured group's id through GroupManager, with a
 * ReloadGroupAfterJoinRequest bound to the fragment as the result callback. The screen is left
 * open while the action runs.
 */
package com.lannetec.app.ui.sections.groupDetails;

import android.view.View;

import app.group.GroupManager;

import com.lannetec.app.api.data.groups.Group;

public final class GroupRequestClickListener implements View.OnClickListener {
    public final Group group;
    public final GroupFragment fragment;

    public GroupRequestClickListener(Group group, GroupFragment groupFragment) {
        this.group = group;
        this.fragment = groupFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GroupFragment fragment = this.fragment;
        GroupManager.INSTANCE.performAction(this.group.getId(), GroupManager.Action.REQUEST,
                new ReloadGroupAfterJoinRequest(fragment));
    }
}
