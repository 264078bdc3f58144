/*
 * On tap, asks GroupManager to perform JOIN on the captured group's id, with a
 * ReloadGroupAfterJoin bound to the fragment as the result callback. Unlike the event join sheet's
 * listeners, it does not dismiss anything.
 */
package com.lannetec.app.ui.sections.groupDetails;

import android.view.View;

import app.group.GroupManager;

import com.lannetec.app.api.data.groups.Group;

public final class GroupJoinClickListener implements View.OnClickListener {
    public final Group group;
    public final GroupFragment fragment;

    public GroupJoinClickListener(Group group, GroupFragment groupFragment) {
        this.group = group;
        this.fragment = groupFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GroupFragment fragment = this.fragment;
        GroupManager.INSTANCE.performAction(this.group.getId(), GroupManager.Action.JOIN,
                new ReloadGroupAfterJoin(fragment));
    }
}
