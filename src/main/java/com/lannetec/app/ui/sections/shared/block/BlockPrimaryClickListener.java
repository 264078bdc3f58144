/*
 * Blocks a user when the primary button is tapped. It calls BlockManager.blockUser with the two
 * caller-supplied texts and false as the last flag. PrimaryResultCallback receives the result
 * along with the fragment and the user id.
 */
package com.lannetec.app.ui.sections.shared.block;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.moderation.BlockManager;

public final class BlockPrimaryClickListener implements View.OnClickListener {
    public final BlockFragment fragment;
    public final String $primaryText;
    public final String $secondaryText;
    public final String $userId;

    /**
     * All three strings share one type, so callers must keep this argument order: texts first,
     * then the fragment, then the user id.
     */
    public BlockPrimaryClickListener(String primaryText, String secondaryText, BlockFragment blockFragment, String userId) {
        this.$primaryText = primaryText;
        this.$secondaryText = secondaryText;
        this.fragment = blockFragment;
        this.$userId = userId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String primaryText = this.$primaryText;
        String secondaryText = this.$secondaryText;
        BlockFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String userId = this.$userId;
        // The user id reaches only the callback. blockUser itself gets the texts and the flag, not
        // the id.
        PrimaryResultCallback onBlocked = new PrimaryResultCallback(fragment, userId);
        BlockManager.INSTANCE.blockUser(onBlocked, primaryText, secondaryText, false);
    }
}
