package com.lannetec.app.ui.sections.notifications;

import android.view.View;

import app.cosmetics.UserManager;

/**
 * Runs the fragment's dismiss() first, then passes the user id and a callback to UserManager.blockUser;
 * no call is tracked here.
 */
public final class BlockUserClickListener implements View.OnClickListener {
    public final NotificationsMoreFragment moreFragment;
    public final String userId;

    public BlockUserClickListener(final NotificationsMoreFragment moreFragment, final String userId) {
        this.moreFragment = moreFragment;
        this.userId = userId;
    }

    @Override
    public final void onClick(final View view) {
        final NotificationsMoreFragment moreFragment = this.moreFragment;
        final String blockUser = this.userId;
        moreFragment.dismiss();
        final UserManager instance = UserManager.instance;
        final HideNotificationAfterBlock call = new HideNotificationAfterBlock(blockUser);
        instance.blockUser(call, blockUser);
    }
}
