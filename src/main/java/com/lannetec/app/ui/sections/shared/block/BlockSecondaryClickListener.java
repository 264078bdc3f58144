/*
 * Blocks a user when the secondary button is tapped. It calls BlockManager.blockUser with the two
 * caller-supplied texts and true as the last flag. SecondaryResultCallback receives the result
 * along with the fragment and the user id.
 */
package com.lannetec.app.ui.sections.shared.block;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.moderation.BlockManager;

public final class BlockSecondaryClickListener implements View.OnClickListener {
    public final BlockFragment fragment;
    public final String $primaryText;
    public final String $secondaryText;
    public final String $userId;

    /**
     * All three strings share one type, so callers must pass the texts first, then the fragment,
     * then the user id.
     */
    public BlockSecondaryClickListener(String primaryText, String secondaryText, BlockFragment blockFragment, String userId) {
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
        SecondaryResultCallback onBlocked = new SecondaryResultCallback(fragment, userId);
        // Only the flag and the callback type differ from the primary listener, which passes
        // false.
        BlockManager.INSTANCE.blockUser(onBlocked, primaryText, secondaryText, true);
    }
}
