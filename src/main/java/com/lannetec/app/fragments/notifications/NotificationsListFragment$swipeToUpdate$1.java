/*
 * Refresh completion callback: stops the swipe spinner, clears isUpdating and rebuilds the list
 * from whatever NotificationCache.notifications currently holds.
 */
package com.lannetec.app.fragments.notifications;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import f6.Unit;

import t6.Intrinsics;
import t6.Lambda;

import s6.Function0;

import x5.NotificationsListBinding;

final class NotificationsListFragment$swipeToUpdate$1 extends Lambda implements Function0 {
    public final NotificationsListFragment fragment;

    public NotificationsListFragment$swipeToUpdate$1(NotificationsListFragment notificationsListFragment) {
        super(0);
        this.fragment = notificationsListFragment;
    }

    @Override
    public final Object invoke() {
        NotificationsListFragment fragment = this.fragment;
        NotificationsListBinding notificationsListBinding = fragment.binding;
        // Requires the fragment's view to exist. After onDestroyView binding is null and this
        // check throws before updateNotifications gets the chance to log and return.
        Intrinsics.checkNotNull(notificationsListBinding);
        ((SwipeRefreshLayout) notificationsListBinding.refreshLayout).setRefreshing(false);
        fragment.isUpdating = false;
        fragment.updateNotifications();
        return Unit.INSTANCE;
    }
}
