package com.lannetec.app.ui.sections.userProfile.actions;

import B.J_2;

import retrofit2.Call;

import android.view.View;

import app.api.ApiClients;

import ca.l_2;

import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel;

import managers.BaseManager;

import app.cosmetics.UserManager;

import app.files.Logger;

/**
 * Cancels the friend request to the profile's user. The id comes from data.profile, and the same
 * id goes to the log, the API call and the response handler.
 */
public final class CancelFriendRequestClickListener implements View.OnClickListener {
    public final /* synthetic */ UserProfileViewModel.ProfileData profileData;
    public final /* synthetic */ UserProfileActionsFragment fragment;

    public /* synthetic */ CancelFriendRequestClickListener(UserProfileViewModel.ProfileData profileData, UserProfileActionsFragment fragment) {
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
        UserProfileActionsFragment$updateUI$2$1 callback = new UserProfileActionsFragment$updateUI$2$1(fragment);
        manager.getClass();
        l_2.e(id, "userId");
        Logger.log(UserManager.TAG, "Cancelling friend request for userId: " + id);
        d_2 cancelFriendRequest = ApiClients.friendsApi.cancelFriendRequest(id);
        // The call is registered with UserManager before its response handler is attached. The
        // handler receives the id and a callback built from this fragment.
        manager.track(cancelFriendRequest);
        cancelFriendRequest.m(new J_2(id, callback));
    }
}
