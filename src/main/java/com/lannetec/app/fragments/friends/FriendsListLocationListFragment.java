/*
 * Shows online friends' locations in a RecyclerView, with a message view and swipe-to-refresh. D
 * inflates the layout once, starts the refresh spinner and calls fetchLocations. That call clears
 * FriendsHandler.locations and reloads friends. Its callback installs a new
 * FriendsListLocationListAdapter, shows the message when the load fails or finds no locations,
 * stops the spinner and attaches the refresh listener once. F detaches the listener,
 * drops the binding, resets the flag and cancels pending jobs, so callbacks arriving later find a
 * null binding and do nothing.
 */
package com.lannetec.app.fragments.friends;

import a6.FriendsHandler;

import F4.FragmentActionListener;

import Y4.ActivityProvider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.o_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b4.Logger;

import b6.AppLogger;

import com.lannetec.app.NativeAndroidLayerApplication;
import com.lannetec.app.R;

import e7.ViewFinder;

import f6.v_2;

import l7.Cancelable;

import s6.l_2;

import t6.f;
import t6.i_2;

import x5.GroupFragmentBinding;

import y5.ScrollToTopAware;

import java.util.ArrayList;
import java.util.Iterator;

public final class FriendsListLocationListFragment extends o_2 implements ScrollToTopAware {
    public static final Companion Companion = new Companion(null);
    /**
     * Null whenever there is no view; each callback reads it again because a load can finish after
     * the view is gone.
     */
    public GroupFragmentBinding binding;
    public final String logTag = "FriendsListLocationListFragment";
    public final ArrayList pendingJobs;
    /**
     * Keeps the refresh listener from being attached more than once per view; F resets it so the
     * next view gets its own listener.
     */
    public boolean refreshListenerSet;

    public FriendsListLocationListFragment() {
        this.pendingJobs = new ArrayList();
    }

    public final void fetchLocations() {
        GroupFragmentBinding currentBinding = this.binding;
        // With no view the call does nothing and no load is requested.
        if (currentBinding != null) {
            currentBinding.message.setVisibility(8);
            l_2 callback = success -> {
                boolean succeeded = (Boolean) success;
                if (succeeded) {
                    GroupFragmentBinding loadedBinding = this.binding;
                    if (loadedBinding != null) {
                        // Every successful load installs a new adapter and layout manager instead
                        // of updating the old ones.
                        FriendsListLocationListAdapter adapter = new FriendsListLocationListAdapter();
                        loadedBinding.list.setAdapter(adapter);
                        GroupFragmentBinding listBinding = this.binding;
                        i_2.b(listBinding);
                        NativeAndroidLayerApplication instance = NativeAndroidLayerApplication.instance;
                        ActivityProvider.get();
                        LinearLayoutManager manager = new LinearLayoutManager(1);
                        listBinding.list.setLayoutManager(manager);
                        GroupFragmentBinding messageBinding = this.binding;
                        i_2.b(messageBinding);
                        FriendsHandler.INSTANCE.getClass();
                        // The message becomes visible exactly when the shared locations collection
                        // is empty after the load.
                        int visibility = !FriendsHandler.locations.isEmpty() ? 8 : 0;
                        messageBinding.message.setVisibility(visibility);
                        GroupFragmentBinding refreshBinding = this.binding;
                        i_2.b(refreshBinding);
                        refreshBinding.refresh.setRefreshing(false);
                        if (!this.refreshListenerSet) {
                            GroupFragmentBinding listenerBinding = this.binding;
                            i_2.b(listenerBinding);
                            FragmentActionListener listener = new FragmentActionListener(7, this);
                            listenerBinding.refresh.setOnRefreshListener(listener);
                            this.refreshListenerSet = true;
                        }
                    }
                } else {
                    // On failure the message is shown, the spinner stops and swipe can retry.
                    GroupFragmentBinding failedBinding = this.binding;
                    if (failedBinding != null) {
                        failedBinding.message.setVisibility(0);
                        failedBinding.refresh.setRefreshing(false);
                        if (!this.refreshListenerSet) {
                            failedBinding.refresh.setOnRefreshListener(new FragmentActionListener(7, this));
                            this.refreshListenerSet = true;
                        }
                    }
                }
                return v_2.a;
            };
            FriendsHandler friendsHandler = FriendsHandler.INSTANCE;
            friendsHandler.getClass();
            // If FriendsHandler.enabled is false, nothing is requested and the callback never
            // runs.
            if (FriendsHandler.enabled) {
                Logger logger = AppLogger.logger;
                AppLogger.debug(FriendsHandler.logTag, "FriendsHandler().getOnlineFriendLocations()");
                // Locations are cleared before reloading, so the list reflects only the new
                // results.
                FriendsHandler.locations.clear();
                FriendsHandler.loadFriends(friendsHandler, false, true, callback, 4);
            } else {
                currentBinding.refresh.setRefreshing(false);
                if (!this.refreshListenerSet) {
                    currentBinding.refresh.setOnRefreshListener(new FragmentActionListener(7, this));
                    this.refreshListenerSet = true;
                }
            }
        }
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i_2.e("inflater", inflater);
        Logger logger = AppLogger.logger;
        AppLogger.debug(this.logTag, "FriendsListLocationListFragment():onCreateView()");
        GroupFragmentBinding existingBinding = this.binding;
        // A binding that is still present is reused, so the layout is not inflated again.
        if (existingBinding != null) {
            ConstraintLayout root = existingBinding.root;
            i_2.d("binding.root", root);
            return root;
        }
        // Each lookup sets missingId before it tries, so the exception names the first required
        // view that was not found.
        View view = inflater.inflate(2131558485, container, false);
        int missingId = R.id.groupFragmentList;
        RecyclerView list = (RecyclerView) ViewFinder.find(view, R.id.groupFragmentList);
        if (list != null) {
            missingId = R.id.groupFragmentListMessage;
            TextView message = (TextView) ViewFinder.find(view, R.id.groupFragmentListMessage);
            if (message != null) {
                missingId = R.id.groupFragmentListRefresh;
                SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewFinder.find(view, R.id.groupFragmentListRefresh);
                if (refresh != null) {
                    this.binding = new GroupFragmentBinding((ConstraintLayout) view, list, message, refresh, 1);
                    // The spinner is turned on before the first fetch, and the fetch callback
                    // turns it off.
                    refresh.setRefreshing(true);
                    fetchLocations();
                    GroupFragmentBinding newBinding = this.binding;
                    i_2.b(newBinding);
                    ConstraintLayout root = newBinding.root;
                    i_2.d("binding.root", root);
                    return root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void F() {
        this.F = true;
        Logger logger = AppLogger.logger;
        AppLogger.debug(this.logTag, "FriendsListLocationListFragment():onDestroyView()");
        this.refreshListenerSet = false;
        GroupFragmentBinding currentBinding = this.binding;
        if (currentBinding != null) {
            // The listener is detached before the binding is dropped, so a swipe can no longer
            // start a fetch for this view.
            currentBinding.refresh.setOnRefreshListener(null);
            this.binding = null;
        }
        // Every non-null job is cancelled, then the list is emptied so none is cancelled twice.
        ArrayList jobs = this.pendingJobs;
        Iterator iterator = jobs.iterator();
        while (iterator.hasNext()) {
            Cancelable job = (Cancelable) iterator.next();
            if (job != null) {
                job.cancel();
            }
        }
        jobs.clear();
    }

    @Override
    public final void scrollToTop() {
        GroupFragmentBinding currentBinding = this.binding;
        if (currentBinding != null) {
            i_2.b(currentBinding);
            // Scrolls only while a view exists; otherwise the call is ignored.
            currentBinding.list.d0(0);
        }
    }

    public static final class Companion {
        public Companion(f marker) {
            this();
        }

        private Companion() {}
    }
}
