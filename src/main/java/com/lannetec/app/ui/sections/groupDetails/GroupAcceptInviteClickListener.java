/*
 * On tap, asks GroupManager to perform ACCEPT on the id of the group captured at construction. A
 * ReloadGroupAfterInviteAccept bound to the fragment serves as the result callback. The group is
 * not reread on tap, so it reflects the state when the listener was created.
 */
package com.lannetec.app.ui.sections.groupDetails;

import android.view.View;

import app.group.GroupManager;

import com.lannetec.app.api.data.groups.Group;

public final class GroupAcceptInviteClickListener implements View.OnClickListener {
    public final Group group;
    public final GroupFragment fragment;

    public GroupAcceptInviteClickListener(Group group, GroupFragment groupFragment) {
        this.group = group;
        this.fragment = groupFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GroupFragment fragment = this.fragment;
        GroupManager.INSTANCE.performAction(this.group.getId(), GroupManager.Action.ACCEPT,
                new ReloadGroupAfterInviteAccept(fragment));
    }
}
