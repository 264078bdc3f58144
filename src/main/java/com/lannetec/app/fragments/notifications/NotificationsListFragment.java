/*
 * Shows one tab of notifications, chosen by the tab title passed to newInstance. onCreateView
 * builds the binding and attaches the lazily created NotificationsDataAdapter. It also registers
 * an observer that tidies section titles after removals and installs a refresh listener.
 * updateNotifications filters the shared NotificationCache.notifications for this tab, splits the
 * matches into recent and older sections with a Title before each, and replaces the adapter's
 * items. It does its work only between onCreateView and onDestroyView; while binding is null it
 * logs and returns.
 */
package com.lannetec.app.fragments.notifications;

import A6.StringUtils;

import Y4.ActivityProvider;

import a4.StringFormatter;

import a6.NotificationCache;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b4.Logger;

import b6.AppLogger;

import com.aitsuki.swipe.SwipeMenuRecyclerView;

import e7.ViewFinder;

import f6.Lazies;
import f6.LazyValue;

import i.StringConcat;

import l7.Cancelable;

import t6.DefaultConstructorMarker;
import t6.Intrinsics;

import s5.Notification;

import x5.NotificationsListBinding;

import y5.ScrollToTopAware;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;

public final class NotificationsListFragment extends Fragment implements ScrollToTopAware {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Non-null from a successful onCreateView until onDestroyView; updateNotifications and
     * scrollToTop do nothing while it is null.
     */
    public NotificationsListBinding binding;
    /**
     * Set back to false by the refresh callback once a refresh completes.
     */
    public boolean isUpdating;
    /**
     * Cancelled and emptied in onDestroyView; null entries are skipped.
     */
    public final ArrayList<Cancelable> pendingJobs = new ArrayList<>();
    /**
     * Stays empty until onCreateView copies it from the arguments. updateNotifications compares it
     * with resource strings to pick a filter.
     */
    public String tabTitle = "";
    /**
     * The field is final, so every getDataAdapter call on this fragment goes through the same
     * LazyValue, whose factory builds a NotificationsDataAdapter.
     */
    public final LazyValue dataAdapter = Lazies.lazy(NotificationsListFragment$dataAdapter$2.INSTANCE);
    public final String TAG = "NotificationsListFragment";
    private NotificationsListFragment$onCreateView$1 removalObserver;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores the title in the fragment arguments, which the framework restores when the
         * fragment is recreated, so onCreateView can read it back. Pass the same localized string
         * that updateNotifications compares against, or the tab falls through to the unfiltered
         * list.
         */
        public static NotificationsListFragment newInstance(String str) {
            Intrinsics.checkNotNullParameter("tabTitle", str);
            NotificationsListFragment notificationsListFragment = new NotificationsListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tabTitle", str);
            notificationsListFragment.setArguments(bundle);
            return notificationsListFragment;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter("inflater", inflater);
        // An existing binding means the view is already built, so its root is returned as is;
        // argument reading, adapter setup and listener wiring are all skipped.
        if (binding != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) binding.root;
            Intrinsics.checkNotNullExpressionValue("binding.root", constraintLayout);
            return constraintLayout;
        }
        View inflate = inflater.inflate(2131558518, viewGroup, false);
        // i tracks the id being looked up so the final exception names the missing view. The
        // TextView and ImageView are only checked for presence and are not kept in the binding.
        int i = 2131362608;
        SwipeMenuRecyclerView swipeMenuRecyclerView = (SwipeMenuRecyclerView) ViewFinder.findView(inflate, 2131362608);
        if (swipeMenuRecyclerView != null) {
            i = 2131362614;
            if (((TextView) ViewFinder.findView(inflate, 2131362614)) != null) {
                i = 2131362615;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findView(inflate, 2131362615);
                if (constraintLayout2 != null) {
                    i = 2131362616;
                    if (((ImageView) ViewFinder.findView(inflate, 2131362616)) != null) {
                        i = 2131362901;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findView(inflate, 2131362901);
                        if (swipeRefreshLayout != null) {
                            binding = new NotificationsListBinding((ConstraintLayout) inflate, swipeMenuRecyclerView, constraintLayout2, swipeRefreshLayout);
                            Bundle bundle2 = getArguments();
                            String string = bundle2 != null ? bundle2.getString("tabTitle") : null;
                            // Without arguments the title becomes "default"; unless a tab resource
                            // string equals it, updateNotifications then shows the whole cache.
                            if (string == null) {
                                string = "default";
                            }
                            this.tabTitle = string;
                            // The empty layout starts hidden; updateNotifications and the adapter
                            // observer decide later whether to show it.
                            NotificationsListBinding notificationsListBinding = binding;
                            Intrinsics.checkNotNull(notificationsListBinding);
                            ((ConstraintLayout) notificationsListBinding.emptyLayout).setVisibility(View.GONE);
                            // The layout manager is built with ActivityProvider's activity as its
                            // context, not this fragment's.
                            NotificationsListBinding notificationsListBinding2 = binding;
                            Intrinsics.checkNotNull(notificationsListBinding2);
                            Context activity = ActivityProvider.getInstance().getActivity();
                            ((SwipeMenuRecyclerView) notificationsListBinding2.recyclerView).setLayoutManager(new LinearLayoutManager(activity));
                            NotificationsListBinding notificationsListBinding3 = binding;
                            Intrinsics.checkNotNull(notificationsListBinding3);
                            ((SwipeMenuRecyclerView) notificationsListBinding3.recyclerView).setAdapter(getDataAdapter());
                            // The observer reacts only to item removals, updating the empty layout
                            // and trimming section titles. The full replacement in
                            // updateNotifications does not reach it.
                            removalObserver = new NotificationsListFragment$onCreateView$1(this);
                            getDataAdapter().registerAdapterDataObserver(removalObserver);
                            Logger logger = AppLogger.logger;
                            AppLogger.log(TAG, StringConcat.concat("onCreateView() called for tab: ", this.tabTitle));
                            // The refresh listener receives this fragment; onDestroyView removes
                            // it again.
                            NotificationsListBinding notificationsListBinding4 = binding;
                            Intrinsics.checkNotNull(notificationsListBinding4);
                            ((SwipeRefreshLayout) notificationsListBinding4.refreshLayout).setOnRefreshListener(new NotificationsRefreshListener(this));
                            NotificationsListBinding notificationsListBinding5 = binding;
                            Intrinsics.checkNotNull(notificationsListBinding5);
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) notificationsListBinding5.root;
                            Intrinsics.checkNotNullExpressionValue("binding.root", constraintLayout3);
                            return constraintLayout3;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name comes from the id left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Clears the refresh listener and drops the binding so the next onCreateView inflates afresh,
     * then cancels pending jobs. The adapter itself is kept on the fragment.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            ((SwipeRefreshLayout) binding.refreshLayout).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) null);
            binding = null;
        }
        if (removalObserver != null) {
            getDataAdapter().unregisterAdapterDataObserver(removalObserver);
            removalObserver = null;
        }
        Iterator<Cancelable> it = this.pendingJobs.iterator();
        while (it.hasNext()) {
            Cancelable next = it.next();
            if (next != null) {
                next.cancel();
            }
        }
        this.pendingJobs.clear();
    }

    /**
     * Casts the LazyValue's content; its factory is NotificationsListFragment$dataAdapter$2.
     */
    public final NotificationsDataAdapter getDataAdapter() {
        return (NotificationsDataAdapter) this.dataAdapter.getValue();
    }

    public final void updateNotifications() {
        // Before the view exists, it logs and returns without touching the adapter or the empty
        // layout.
        if (binding == null) {
            Logger logger = AppLogger.logger;
            AppLogger.logWithThrowable(this.TAG, "update() called before onCreateView()", (Throwable) null);
            return;
        }
        Logger logger2 = AppLogger.logger;
        AppLogger.log(this.TAG, "Updating notifications for tab: " + this.tabTitle);
        Context activity = ActivityProvider.getInstance().getActivity();
        String str = this.tabTitle;
        ArrayList<Notification> arrayList;
        // Tab titles are matched against localized resource strings, so a match requires the same
        // string newInstance received. The invites tab keeps both invite and requestInvite types.
        if (Intrinsics.areEqual(str, activity.getString(2131952251))) {
            arrayList = new ArrayList<>();
            for (Notification next : (ArrayList<Notification>) NotificationCache.notifications) {
                if (Intrinsics.areEqual(next.getType(), "invite") || Intrinsics.areEqual(next.getType(), "requestInvite")) {
                    arrayList.add(next);
                }
            }
        } else if (Intrinsics.areEqual(str, activity.getString(2131952249))) {
            // The friend-request tab keeps only friendRequest entries not yet responded to, so
            // answered requests disappear on the next update.
            arrayList = new ArrayList<>();
            for (Notification next : (ArrayList<Notification>) NotificationCache.notifications) {
                if (Intrinsics.areEqual(next.getType(), "friendRequest") && !next.isResponded()) {
                    arrayList.add(next);
                }
            }
        } else if (Intrinsics.areEqual(str, activity.getString(2131951921))) {
            // The group tab keeps types starting with group. or event.
            arrayList = new ArrayList<>();
            for (Notification next : (ArrayList<Notification>) NotificationCache.notifications) {
                if (StringUtils.startsWith(next.getType(), false, "group.") || StringUtils.startsWith(next.getType(), false, "event.")) {
                    arrayList.add(next);
                }
            }
        } else if (Intrinsics.areEqual(str, activity.getString(2131951952))) {
            // This tab keeps every type except invite, requestInvite, friendRequest and those
            // starting with group.
            arrayList = new ArrayList<>();
            for (Notification next : (ArrayList<Notification>) NotificationCache.notifications) {
                if (!Intrinsics.areEqual(next.getType(), "invite") && !Intrinsics.areEqual(next.getType(), "requestInvite") && !Intrinsics.areEqual(next.getType(), "friendRequest")
                        && !StringUtils.startsWith(next.getType(), false, "group.")) {
                    arrayList.add(next);
                }
            }
        } else {
            // Any other title uses the cache list itself, not a copy; the code below only reads
            // it, so the cache is never modified here.
            arrayList = NotificationCache.notifications;
        }
        ArrayList<NotificationDataModel> arrayList2 = new ArrayList<>();
        int size = arrayList.size();
        // The empty layout is shown only when the filtered list has no entries.
        NotificationsListBinding notificationsListBinding = binding;
        Intrinsics.checkNotNull(notificationsListBinding);
        ((ConstraintLayout) notificationsListBinding.emptyLayout).setVisibility(size != 0 ? View.GONE : View.VISIBLE);
        if (size > 0) {
            ArrayList<NotificationDataModel> arrayList3 = new ArrayList<>();
            ArrayList<NotificationDataModel> arrayList4 = new ArrayList<>();
            for (Notification next2 : arrayList) {
                LocalDateTime createdAt = next2.getCreatedAt();
                // A notification is recent when it was created strictly after now minus one day.
                // At 10:00, one from 11:00 yesterday is new and one from 09:00 yesterday is older.
                // A null createdAt always goes to older, and input order is kept within each
                // section.
                if (createdAt != null && createdAt.isAfter(LocalDateTime.now().minusDays(1L))) {
                    arrayList3.add(new NotificationDataModel.NotificationItem(next2));
                } else {
                    arrayList4.add(new NotificationDataModel.NotificationItem(next2));
                }
            }
            // A section and its title are added only when the section is non-empty. For example, 2
            // recent and 3 older notifications give 7 rows: title, 2 items, title, 3 items.
            if (!arrayList3.isEmpty()) {
                String string5 = activity.getString(2131952254);
                Intrinsics.checkNotNullExpressionValue("context.getString(R.string.notifications_new)", string5);
                arrayList2.add(new NotificationDataModel.Title(string5));
                arrayList2.addAll(arrayList3);
            }
            if (!arrayList4.isEmpty()) {
                String string6 = activity.getString(2131952256);
                Intrinsics.checkNotNullExpressionValue("context.getString(R.string.notifications_older)", string6);
                arrayList2.add(new NotificationDataModel.Title(string6));
                arrayList2.addAll(arrayList4);
            }
        }
        NotificationsDataAdapter dataAdapter = getDataAdapter();
        Logger logger3 = AppLogger.logger;
        AppLogger.log(dataAdapter.TAG, StringFormatter.format(arrayList2.size(), "setData called with ", " items"));
        // Writes straight into the adapter's items list and then calls notifyDataSetChanged, so
        // this replacement does not pass through the removal observer.
        ArrayList items = dataAdapter.items;
        items.clear();
        items.addAll(arrayList2);
        dataAdapter.notifyDataSetChanged();
    }

    /**
     * Returns early when no view exists; otherwise it calls the RecyclerView with position 0.
     */
    @Override
    public final void scrollToTop() {
        NotificationsListBinding notificationsListBinding = binding;
        if (notificationsListBinding == null) {
            return;
        }
        Intrinsics.checkNotNull(notificationsListBinding);
        ((SwipeMenuRecyclerView) notificationsListBinding.recyclerView).d0(0);
    }
}
