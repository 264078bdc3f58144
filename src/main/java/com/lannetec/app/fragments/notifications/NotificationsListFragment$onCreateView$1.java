/*
 * Watches the notifications adapter for removed ranges and tidies the list afterwards. It shows
 * the empty layout when no rows remain and removes a section title left without items. Such a
 * title is either a leading title directly followed by another title, or a title in the last
 * position. It holds the fragment and reads its current binding, so it does nothing while the
 * fragment has no view.
 */
package com.lannetec.app.fragments.notifications;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import i0.AdapterDataObserver;

import x5.NotificationsListBinding;

public final class NotificationsListFragment$onCreateView$1 extends AdapterDataObserver {
    public final NotificationsListFragment fragment;

    public NotificationsListFragment$onCreateView$1(NotificationsListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Removing a title here calls notifyItemRangeRemoved on the same adapter, which reaches this
     * observer again. For example, [Title, Title, A] becomes [Title, A], and [Title, A, Title]
     * loses its last row.
     */
    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        NotificationsListFragment fragment = this.fragment;
        NotificationsListBinding notificationsListBinding = fragment.binding;
        if (notificationsListBinding != null) {
            int visibility = fragment.getDataAdapter().items.size() == 0 ? View.VISIBLE : View.GONE;
            ((ConstraintLayout) notificationsListBinding.emptyLayout).setVisibility(visibility);
            if (fragment.getDataAdapter().items.size() != 0) {
                // Drop section titles that no longer have any items below them
                if (fragment.getDataAdapter().items.size() >= 2 && fragment.getDataAdapter().items.get(0) instanceof NotificationDataModel.Title
                        && fragment.getDataAdapter().items.get(1) instanceof NotificationDataModel.Title) {
                    NotificationsDataAdapter dataAdapter = fragment.getDataAdapter();
                    dataAdapter.items.remove(0);
                    dataAdapter.notifyItemRangeRemoved(0, 1);
                } else if (fragment.getDataAdapter().items.size() > 0) {
                    NotificationsDataAdapter dataAdapter = fragment.getDataAdapter();
                    int lastIndex = fragment.getDataAdapter().items.size() - 1;
                    if (dataAdapter.items.get(lastIndex) instanceof NotificationDataModel.Title) {
                        NotificationsDataAdapter dataAdapter2 = fragment.getDataAdapter();
                        int index = fragment.getDataAdapter().items.size() - 1;
                        dataAdapter2.items.remove(index);
                        dataAdapter2.notifyItemRangeRemoved(index, 1);
                    }
                }
            }
        }
    }
}
