/*
 * Handles swipe-to-refresh on a notifications tab. It logs the tab and shows the refresh spinner.
 * It then starts a notification fetch unless one is already running. The fragment's updatePending
 * flag guards against overlapping fetches, and NotificationsListFragmentSwipeToUpdate receives the
 * result.
 */
package com.lannetec.app.ui.sections.notifications;

import app.callbacks2.SystemServiceLocator;

import app.files.Logger;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.ConstraintListBinding;

import com.lannetec.app.core.notifications.NotificationManager2;

public final class NotificationsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NotificationsListFragment notificationsFragment;

    public NotificationsRefreshListener(final NotificationsListFragment notificationsFragment) {
        this.notificationsFragment = notificationsFragment;
    }

    @Override
    public final void onRefresh() {
        final NotificationsListFragment notificationsFragment = this.notificationsFragment;
        Logger.info(notificationsFragment.logTag, SystemServiceLocator.format("Swipe to refresh triggered for tab: ", notificationsFragment.tabTitle));
        final ConstraintListBinding binding = notificationsFragment.binding;
        // The spinner is shown even when the fetch is skipped below; this listener never hides it.
        binding.refreshLayout.setRefreshing(true);
        // A refresh that comes while a fetch is running only logs a warning.
        if (notificationsFragment.updatePending) {
            final String tag = notificationsFragment.logTag;
            Log.w(tag, "update() called while already updating", (Throwable)null);
        }
        else {
            // Set before the fetch starts; this listener never clears it.
            notificationsFragment.updatePending = true;
            final NotificationsListFragmentSwipeToUpdate call = new NotificationsListFragmentSwipeToUpdate(notificationsFragment);
            NotificationManager2.getNotifications(false, call);
        }
    }
}
