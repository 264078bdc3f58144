/*
 * Opens the block prompt for the profile in the options fragment. A click dismisses the fragment,
 * then reads its user id, display name and icon URL. Each must be set, or
 * UninitializedPropertyAccessException is thrown before any prompt appears. The three values go to
 * BlockManager with a BlockUserToggleCallback bound to the fragment.
 */
package com.lannetec.app.ui.sections.userProfile.options;


import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.moderation.BlockManager;

public final class CreateFriendClickListener implements View.OnClickListener {
    public final UserProfileOptionsFragment fragment;

    public CreateFriendClickListener(UserProfileOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        UserProfileOptionsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Dismissing first does no harm here, because the values below are read from fields of the
        // fragment object, not from its view.
        fragment.dismiss();
        BlockManager blockManager = BlockManager.INSTANCE;
        String userId = fragment.userId;
        if (userId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userId");
            throw null;
        }
        String displayName = fragment.displayName;
        if (displayName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("displayName");
            throw null;
        }
        // parentTag holds the icon URL, which is the third argument of showBlockPrompt.
        String parentTag = fragment.iconUrl;
        if (parentTag == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iconUrl");
            throw null;
        }
        BlockUserToggleCallback callback = new BlockUserToggleCallback(fragment);
        blockManager.showBlockPrompt(userId, displayName, parentTag, callback);
    }
}
