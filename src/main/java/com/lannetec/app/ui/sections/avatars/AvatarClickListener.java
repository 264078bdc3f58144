/*
 * Handles a click in the avatar picker. When the fragment has a selected avatar, the click logs it
 * and tracks an analytics event with the avatar's id as content id and its final name as content
 * name. If the fragment is set to change into the avatar on selection, the click also sends the
 * change request through the avatars API. That call is registered with AvatarManager, queued with
 * a ResponseCallback that reports to AvatarSelectedCallback, and kept in the fragment's
 * subscriptions. With no selected avatar the click does nothing.
 */
package com.lannetec.app.ui.sections.avatars;

import requests.ResponseCallback;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import app.files.Logger;

import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.api.data.ips.IPSOnboardingAvatar;

import java.util.ArrayList;

import app.databinding.CardListBinding;

import analytics.AmplitudeWrapper;

import retrofit2.Call;

import app.api.ApiClients;

import requests.AvatarManager;

public final class AvatarClickListener implements View.OnClickListener {
    public final AvatarPickerFragment fragment;

    public AvatarClickListener(AvatarPickerFragment avatarPickerFragment) {
        this.fragment = avatarPickerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AvatarPickerFragment avatarPickerFragment = this.fragment;
        IPSOnboardingAvatar iPSOnboardingAvatar = avatarPickerFragment.selectedAvatar;
        // With no selection nothing is logged, tracked or sent, and the button keeps its state.
        if (iPSOnboardingAvatar != null) {
            String message = "Selected avatar: " + iPSOnboardingAvatar.getFinalName();
            Logger.log(avatarPickerFragment.logTag, message);
            Pair[] pairArr = new Pair[2];
            AmplitudeWrapper.EventProperty eventProperty = AmplitudeWrapper.EventProperty.CONTENTID;
            // The selection is read again from the fragment for each property, and each read is
            // checked to be non-null.
            IPSOnboardingAvatar iPSOnboardingAvatar2 = avatarPickerFragment.selectedAvatar;
            Intrinsics.checkNotNull(iPSOnboardingAvatar2);
            pairArr[0] = new Pair<>(eventProperty, iPSOnboardingAvatar2.getAvatarId());
            IPSOnboardingAvatar iPSOnboardingAvatar3 = avatarPickerFragment.selectedAvatar;
            Intrinsics.checkNotNull(iPSOnboardingAvatar3);
            pairArr[1] = new Pair<>(AmplitudeWrapper.EventProperty.CONTENTNAME, iPSOnboardingAvatar3.getFinalName());
            AmplitudeWrapper.INSTANCE.trackEvent(63, MapsKt.mapOf(pairArr));
            if (avatarPickerFragment.loadingFragment != null) {
                IPSOnboardingAvatar iPSOnboardingAvatar4 = avatarPickerFragment.selectedAvatar;
                Intrinsics.checkNotNull(iPSOnboardingAvatar4);
                Intrinsics.checkNotNullParameter(iPSOnboardingAvatar4.getAvatarId(), "avatarId");
            }
            // The server is contacted only when change-on-select is set and the fragment's view
            // binding still exists.
            if (avatarPickerFragment.changeIntoAvatarWhenSelected) {
                CardListBinding cardListBinding = avatarPickerFragment.binding;
                if (cardListBinding != null) {
                    // The button is disabled before sending, so further clicks cannot issue
                    // another change.
                    cardListBinding.actionButton.setEnabled(false);
                    ArrayList subscriptions = avatarPickerFragment.subscriptions;
                    AvatarManager avatarManager = AvatarManager.INSTANCE;
                    IPSOnboardingAvatar selectedAvatar = avatarPickerFragment.selectedAvatar;
                    // A missing id becomes the empty string, which the next branch treats as a
                    // failure.
                    String avatarId = selectedAvatar != null ? selectedAvatar.getAvatarId() : null;
                    if (avatarId == null) {
                        avatarId = "";
                    }
                    AvatarSelectedCallback onResult = new AvatarSelectedCallback(avatarPickerFragment);
                    Call call;
                    // With an empty id no request is made: an error is logged under the manager's
                    // tag and the callback gets false right away, on this thread.
                    if (avatarId.length() == 0) {
                        String tag = AvatarManager.TAG;
                        Intrinsics.checkNotNullParameter(tag, "tag");
                        call = null;
                        Log.e(tag, "id is empty", null);
                        onResult.invoke(Boolean.FALSE);
                    } else {
                        // The call is registered with the manager before it is queued, and its
                        // response is handled by a ResponseCallback holding the result callback
                        // and the avatar id.
                        call = ApiClients.avatarsApi.changeIntoAvatar(avatarId);
                        avatarManager.register(call);
                        call.enqueue(new ResponseCallback(0, onResult, avatarId));
                    }
                    // In the empty-id branch the entry added to the subscriptions is null.
                    subscriptions.add(call);
                }
            }
        }
    }
}
