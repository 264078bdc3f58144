/*
 * Cancels a group invite request for the captured group. Unlike the other group buttons, it does
 * not go through GroupManager.performAction. It logs under GroupManager's tag, builds the cancel
 * call on the group API directly and registers that call with the GroupManager instance. It then
 * enqueues the call with a ResponseCallback that carries the group id and a
 * ReloadGroupAfterInviteRequestCancel bound to the fragment.
 */
package com.lannetec.app.ui.sections.groupDetails;

import android.view.View;

import app.base.BaseManager;

import retrofit2.Call;

import app.api.ApiClients;
import app.group.GroupManager;
import app.files.Logger;

import com.lannetec.app.api.data.groups.Group;

import requests.ResponseCallback;
import kotlin.jvm.functions.Function1;

public final class GroupCancelInviteClickListener implements View.OnClickListener {
    public final Group group;
    public final GroupFragment fragment;

    public GroupCancelInviteClickListener(Group group, GroupFragment groupFragment) {
        this.group = group;
        this.fragment = groupFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GroupFragment fragment = this.fragment;
        BaseManager manager = GroupManager.INSTANCE;
        String id = this.group.getId();
        ReloadGroupAfterInviteRequestCancel callback = new ReloadGroupAfterInviteRequestCancel(fragment);
        String message = "Canceling group invite request for groupId=".concat(id);
        Logger.info(GroupManager.TAG, message);
        Call call = ApiClients.groupApi.cancelGroupInviteRequest(id);
        // Registration happens before enqueue, so the manager holds the call before its request is
        // started.
        manager.registerCall(call);
        call.enqueue(new ResponseCallback(1, (Function1) callback, id));
    }
}
