/*
 * Opens the unblock confirmation for the profile shown in the options fragment. A click dismisses
 * the fragment and reads the fragment's user id and display name. It passes both to the shared
 * BlockManager with an UnblockUserToggleCallback bound to the same fragment. Both fields must
 * already be set, or UninitializedPropertyAccessException is thrown before any prompt appears.
 */
package com.lannetec.app.ui.sections.userProfile.options;


import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.moderation.BlockManager;

public final class CreateFriendAltClickListener implements View.OnClickListener {
    public final UserProfileOptionsFragment fragment;

    public CreateFriendAltClickListener(UserProfileOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        UserProfileOptionsFragment fragment = this.fragment;
        // Throws NullPointerException if the listener was built with a null fragment.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
        BlockManager blockManager = BlockManager.INSTANCE;
        String userId = fragment.userId;
        if (userId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userId");
            // The call above always throws, so this line is never reached.
            throw null;
        }
        // Despite its name, parentTag holds the display name. BlockManager takes the callback
        // first here, unlike showBlockPrompt.
        String parentTag = fragment.displayName;
        if (parentTag == null) {
            Intrinsics.throwUninitializedPropertyAccessException("displayName");
            throw null;
        }
        UnblockUserToggleCallback callback = new UnblockUserToggleCallback(fragment);
        blockManager.showUnblockConfirmation(callback, userId, parentTag);
    }
}
