/*
 * Accepts a pending friend request from the profile's user when clicked. The user id comes from
 * the profile data, and the request is logged, tracked by UserManager's shared manager and
 * enqueued. FriendRequestAcceptedCallback receives the id and a ProfileReloadOnString callback
 * built around the actions fragment.
 */
package com.lannetec.app.ui.sections.userProfile.actions;

import retrofit2.Call;

import android.view.View;

import app.api.ApiClients;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.api.data.friends.FriendAccept;
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel;

import users.FriendRequestAcceptedCallback;

import app.base.BaseManager;

import app.cosmetics.UserManager;

import app.files.Logger;

public final class AcceptFriendRequestClickListener implements View.OnClickListener {
    public final /* synthetic */ UserProfileViewModel.ProfileData profileData;
    public final /* synthetic */ UserProfileActionsFragment fragment;

    public /* synthetic */ AcceptFriendRequestClickListener(UserProfileViewModel.ProfileData profileData, UserProfileActionsFragment fragment) {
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
        // The id is read from data.profile, and a null id fails at the check below before any
        // network call is made.
        String id = data.profile.getId();
        ProfileReloadOnString callback = new ProfileReloadOnString(fragment);
        manager.getClass();
        Intrinsics.checkNotNullParameter(id, "userId");
        Logger.log(UserManager.TAG, "Accepting friend request for userId: " + id);
        Call<FriendAccept> acceptFriendRequest = ApiClients.friendsApi.acceptFriendRequest(id);
        // Tracking happens before enqueueing, so the manager already has the call when a response
        // can arrive.
        manager.track(acceptFriendRequest);
        // The callback gets both the reload callback and the id, so the response handler can tell
        // which user the result belongs to.
        acceptFriendRequest.enqueue(new FriendRequestAcceptedCallback(callback, id));
    }
}
