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
        // Both fields are required, even on the return-boop path, which uses only displayName.
        if (boopFragment.userId == null || boopFragment.displayName == null) {
            return;
        }
        BoopBinding boopBinding = boopFragment.binding;
        Intrinsics.checkNotNull(boopBinding);
        // Both buttons are disabled before any request is sent.
        boopBinding.boopButton.setEnabled(false);
        BoopBinding boopBinding2 = boopFragment.binding;
        Intrinsics.checkNotNull(boopBinding2);
        boopBinding2.addEmojiImage.setEnabled(false);
        String str = boopFragment.returnBoopNotificationId;
        // With no emoji selected, the id stays null and Boop is built with null.
        String str2 = null;
        // With a notification id, this replies to that notification instead of booping the user
        // directly.
        if (str != null) {
            String str4 = boopFragment.displayName;
            Intrinsics.checkNotNull(str4);
            EmojiHelper.Emoji emoji = boopFragment.selectedEmoji;
            if (emoji != null) {
                str2 = emoji.id;
            }
            ReturnBoopCallback onResult2 = new ReturnBoopCallback(boopFragment);
            Logger.log("Booper", "Returning boop for notification " + str + " with emoji " + str2);
            Boop boop = new Boop(str2);
            ReturnBoop returnBoop = new ReturnBoop(boop);
            MainActivity activity = NativeAndroidLayerApplication.ApplicationAccessor.getInstance().getMainActivity();
            // The display name and notification id are passed to the callback along with the
            // activity.
            ApiClients.notificationsApi.returnBoop(str, returnBoop).enqueue(new BoopResultCallback<>(onResult2, activity, str4, str));
            return;
        }
        String str6 = boopFragment.userId;
        Intrinsics.checkNotNull(str6);
        String str7 = boopFragment.displayName;
        Intrinsics.checkNotNull(str7);
        EmojiHelper.Emoji emoji2 = boopFragment.selectedEmoji;
        if (emoji2 != null) {
            str2 = emoji2.id;
        }
        UserBoopCallback onResult3 = new UserBoopCallback(boopFragment);
        Logger.log("Booper", "Booping user " + str6 + " (displayName=" + str7 + ") with emoji " + str2);
        MainActivity activity = NativeAndroidLayerApplication.ApplicationAccessor.getInstance().getMainActivity();
        Boop boop2 = new Boop(str2);
        // The display name and user id are passed to the callback along with the activity.
        ApiClients.usersApi.boopUser(str6, boop2).enqueue(new BoopResultCallback<>(onResult3, activity, str7, str6));
    }
}
