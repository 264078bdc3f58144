/*
 * Sends a boop on click. The boop either answers a received notification or goes straight to a
 * user, and carries the chosen emoji if there is one. Both paths disable the boop and emoji
 * controls, build a Boop from the emoji id, and queue an API call. The call's result goes to
 * BoopResultCallback, together with the main activity, the display name and the target id. The
 * fragment's return notification id alone decides which path runs.
 */
package com.lannetec.app.ui.sections.boop;



import app.api.ApiClients;

import app.files.Logger;


import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.api.data.boop.Boop;
import com.lannetec.app.api.data.boop.ReturnBoop;
import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.lannetec.app.MainActivity;

import app.databinding.BoopBinding;

import app.emoji.EmojiHelper;

public final class BoopClickListener implements View.OnClickListener {
    public final BoopFragment fragment;

    public BoopClickListener(BoopFragment boopFragment) {
        this.fragment = boopFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BoopFragment boopFragment = this.fragment;
        // Both a user id and a display name are required, even on the return path, which does not
        // use the user id. Without them the click is ignored and the controls stay enabled.
        if (boopFragment.userId == null || boopFragment.displayName == null) {
            return;
        }
        BoopBinding boopBinding = boopFragment.binding;
        Intrinsics.checkNotNull(boopBinding);
        // Both controls are disabled before any request, so another click cannot send a second
        // boop.
        boopBinding.boopButton.setEnabled(false);
        boopBinding.addEmojiImage.setEnabled(false);
        String notificationId = boopFragment.returnBoopNotificationId;
        String emojiId = null;
        // A pending return notification takes precedence: the boop answers that notification
        // instead of booping the user.
        if (notificationId != null) {
            String displayName = boopFragment.displayName;
            Intrinsics.checkNotNull(displayName);
            EmojiHelper.Emoji emoji = boopFragment.selectedEmoji;
            if (emoji != null) {
                // With no emoji chosen the id stays null, and the Boop is sent without one.
                emojiId = emoji.id;
            }
            ReturnBoopCallback onResult = new ReturnBoopCallback(boopFragment);
            Logger.log("Booper", "Returning boop for notification " + notificationId + " with emoji " + emojiId);
            Boop boop = new Boop(emojiId);
            ReturnBoop returnBoop = new ReturnBoop(boop);
            MainActivity activity = NativeAndroidLayerApplication.ApplicationAccessor.getInstance().getMainActivity();
            // Here the notification id is the target id handed to the result callback; the direct
            // path hands over the user id.
            ApiClients.notificationsApi.returnBoop(notificationId, returnBoop).enqueue(new BoopResultCallback<>(onResult, activity, displayName, notificationId));
            // Returning here keeps the direct-boop path below from also running.
            return;
        }
        String userId = boopFragment.userId;
        Intrinsics.checkNotNull(userId);
        String displayName = boopFragment.displayName;
        Intrinsics.checkNotNull(displayName);
        EmojiHelper.Emoji emoji = boopFragment.selectedEmoji;
        if (emoji != null) {
            emojiId = emoji.id;
        }
        // Direct path: the user is booped by id and the outcome reaches UserBoopCallback.
        UserBoopCallback onResult = new UserBoopCallback(boopFragment);
        Logger.log("Booper", "Booping user " + userId + " (displayName=" + displayName + ") with emoji " + emojiId);
        MainActivity activity = NativeAndroidLayerApplication.ApplicationAccessor.getInstance().getMainActivity();
        Boop boop = new Boop(emojiId);
        ApiClients.usersApi.boopUser(userId, boop).enqueue(new BoopResultCallback<>(onResult, activity, displayName, userId));
    }
}
