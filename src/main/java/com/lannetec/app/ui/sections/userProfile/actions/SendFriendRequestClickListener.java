/*
 * Sends a friend request to the profile's user when clicked. It reads the id from the profile
 * data, logs it, and creates the request call through friendsApi. The call is tracked by
 * UserManager's shared manager, then enqueued with FriendRequestSentCallback, which gets the id
 * and a ProfileReloadOnBoolean bound to the actions fragment.
 */
package com.lannetec.app.ui.sections.userProfile.actions;

import retrofit2.Call;

import android.view.View;

import app.api.ApiClients;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.api.data.friends.FriendRequest;
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel;

import app.base.BaseManager;

import users.FriendRequestSentCallback;
import app.cosmetics.UserManager;

import app.files.Logger;

public final class SendFriendRequestClickListener implements View.OnClickListener {
    public final /* synthetic */ UserProfileViewModel.ProfileData profileData;
    public final /* synthetic */ UserProfileActionsFragment fragment;

    public /* synthetic */ SendFriendRequestClickListener(UserProfileViewModel.ProfileData profileData, UserProfileActionsFragment fragment) {
        this.profileData = profileData;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        UserProfileViewModel.ProfileData data = this.profileData;
        Intrinsics.checkNotNullParameter(data, "$data");
        UserProfileActionsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BaseManager manager = UserManager.instance;
        // The id is read from data.profile, and a null id is rejected by the check below before
        // the call exists.
        String id = data.profile.getId();
        ProfileReloadOnBoolean callback = new ProfileReloadOnBoolean(fragment);
        manager.getClass();
        Intrinsics.checkNotNullParameter(id, "userId");
        Logger.log(UserManager.TAG, "Send friend request to userId: " + id);
        Call<FriendRequest> sendFriendRequest = ApiClients.friendsApi.sendFriendRequest(id);
        // Tracking comes before enqueueing, so the manager has the call before a response can
        // arrive.
        manager.track(sendFriendRequest);
        sendFriendRequest.enqueue(new FriendRequestSentCallback(id, callback));
    }
}
