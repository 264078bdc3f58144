/*
 * Mutes the user from a notification's more-options sheet. It closes the sheet first, then sends a
 * "mute" SetPlayerModeration request for the user id through userApi. The call is registered with
 * UserManager, and its result goes to a ResponseCallback that carries a HideNotificationOnResult
 * for the same user id.
 */
package com.lannetec.app.ui.sections.notifications;

import app.files.Logger;

import app.api.ApiClients;

import app.base.BaseManager;

import requests.ResponseCallback;

import kotlin.jvm.functions.Function1;

import retrofit2.Call;

import android.view.View;

import com.lannetec.app.api.data.users.SetPlayerModeration;

import app.cosmetics.UserManager;

public final class MuteUserClickListener implements View.OnClickListener {
    public final   NotificationsMoreFragment   moreFragment;
    public final   String                      userId;

    public MuteUserClickListener(final NotificationsMoreFragment moreFragment, final String userId) {
        this.moreFragment = moreFragment;
        this.userId = userId;
    }

    @Override
    public final void onClick(final View view) {
        final NotificationsMoreFragment moreFragment = this.moreFragment;
        final String userId = this.userId;
        // The sheet closes before the request starts, so it is gone whether or not the mute
        // succeeds.
        moreFragment.dismiss();
        final BaseManager instance = UserManager.instance;
        final HideNotificationOnResult call = new HideNotificationOnResult(userId);
        Logger.info(UserManager.TAG, "Muting user: ".concat(userId));
        // The action string and the user id go together in one moderation body.
        final Call muteUser = ApiClients.userApi.muteUser(new SetPlayerModeration("mute", userId));
        instance.registerCall(muteUser);
        muteUser.enqueue(new ResponseCallback(2, (Function1) call, userId));
    }
}
