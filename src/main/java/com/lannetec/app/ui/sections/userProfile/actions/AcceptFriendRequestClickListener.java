package com.lannetec.app.ui.sections.userProfile.actions;

import retrofit2.Call;

import android.view.View;

import app.api.ApiClients;

import ca.l_2;

import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel;

import io.sentry.internal.debugmeta.c_2;

import managers.BaseManager;

import app.cosmetics.UserManager;

import app.files.Logger;

/**
 * Accepts the friend request from the profile's user. The id is read from data.profile and passed
 * unchanged to the log, the friends API and the response handler.
 */
public final class AcceptFriendRequestClickListener implements View.OnClickListener {
    public final /* synthetic */ UserProfileViewModel.ProfileData profileData;
    public final /* synthetic */ UserProfileActionsFragment fragment;

    public /* synthetic */ AcceptFriendRequestClickListener(UserProfileViewModel.ProfileData profileData, UserProfileActionsFragment fragment) {
        this.profileData = profileData;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        UserProfileActionsFragment.Companion companion = UserProfileActionsFragment.Companion;
        UserProfileViewModel.ProfileData data = this.profileData;
        l_2.e(data, "$data");
        UserProfileActionsFragment fragment = this.fragment;
        l_2.e(fragment, "this$0");
        BaseManager manager = UserManager.instance;
        String id = data.profile.getId();
        UserProfileActionsFragment$updateUI$3$1 callback = new UserProfileActionsFragment$updateUI$3$1(fragment);
        manager.getClass();
        l_2.e(id, "userId");
        Logger.log(UserManager.TAG, "Accepting friend request for userId: " + id);
        d_2 acceptFriendRequest = ApiClients.friendsApi.acceptFriendRequest(id);
        // The call is tracked by UserManager before its handler is attached. The handler gets the
        // callback together with the id.
        manager.track(acceptFriendRequest);
        acceptFriendRequest.m(new c_2(4, callback, id));
    }
}
