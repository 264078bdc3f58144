/*
 * Shows event search results as a paged, refreshable list. search resets state when the query
 * changes or a reset is asked for, then requests one page of pageSize entries at the current
 * offset. SearchResultCallback appends the unseen events, advances offset and clears the searching
 * flag. Scrolling to the bottom requests the next page while no request is running. onDestroyView
 * drops the binding and cancels any calls held in pendingCalls; the binding is built once and then
 * reused by later onCreateView calls.
 */
package com.lannetec.app.fragments.search;

import F4.FragmentActionListener;

import Z5.EventKey;

import a6.ResponseCallback2;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b4.Logger;

import b6.AppLogger;

import B4.Analytics;

import com.lannetec.app.R;
import com.lannetec.app.api.objects.response.events.Event;

import e7.ViewFinder;

import i0.RecyclerScrollListener;

import l7.Cancelable;

import java.util.ArrayList;

import t6.DefaultConstructorMarker;
import t6.Intrinsics;

import x5.GroupFragmentBinding;

import y5.ScrollToTopAware;

import Z4.ApiClient;

/**
 * Fragment for displaying event search results.
 * Includes pagination and search functionality.
 */
public final class EventListFragment extends Fragment implements ScrollToTopAware {

    public final String tag = "EventListFragment";

    /**
     * Null until onCreateView succeeds and again after onDestroyView; SearchResultCallback checks
     * it before touching views, so results that arrive after the view is gone are not displayed.
     */
    public GroupFragmentBinding binding;
    /**
     * Set on every search call, even the scroll-triggered page load that passes the current one;
     * SearchResultCallback filters each page by it, and null or empty means no filtering.
     */
    public String category;

    public final ArrayList<Cancelable> pendingCalls = new ArrayList<>();
    /**
     * Start index of the next page to request; clear resets it to 0 and each listed page raises it
     * by pageSize. The scroll listener only pages when it is above 0, so the first
     * page must come from an explicit search.
     */
    public int offset;
    public final int pageSize = 25;
    /**
     * True while a request is outstanding; it keeps the scroll listener from issuing a second page
     * load at the same time.
     */
    public boolean searching;

    /**
     * Counts the responses handled with a live view; the first one fixes initialSearchTerm for
     * analytics, and clear does not reset it.
     */
    public int searchCount;
    public final EventListAdapter adapter = new EventListAdapter();

    /**
     * The query the current results belong to; while it is empty, search does nothing but stop the
     * refresh animation.
     */
    public String searchQuery = "";
    public String initialSearchTerm = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter("inflater", inflater);

        AppLogger.log(tag, "EventListFragment():onCreateView()");

        // If the binding already exists, return the root view to avoid duplicate setup
        if (binding != null) {
            ConstraintLayout root = this.binding.root;
            Intrinsics.checkNotNullExpressionValue("binding.root", root);
            return root;
        }

        View rootView = inflater.inflate(2131558474, container, false);

        // id follows which lookup is in progress, so the exception at the end names the first view
        // that was missing.
        int id = R.id.recycler_view;

        // Find the RecyclerView in the layout
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(rootView, R.id.recycler_view);
        if (recyclerView != null) {
            id = R.id.empty_view;

            // Find the TextView for showing empty state
            TextView emptyView = (TextView) ViewFinder.findChildView(rootView, R.id.empty_view);
            if (emptyView != null) {
                id = R.id.swipe_refresh;

                // Find the SwipeRefreshLayout
                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewFinder.findChildView(rootView, R.id.swipe_refresh);
                if (swipeRefresh != null) {
                    this.binding = new GroupFragmentBinding((ConstraintLayout) rootView, recyclerView, emptyView, swipeRefresh, 0);

                    // Track screen view event
                    Analytics.track(EventKey.PAGENAME, "search", 65, 4);

                    // Set the adapter to the RecyclerView and configure it
                    Intrinsics.checkNotNull(this.binding);
                    this.binding.recyclerView.setAdapter(adapter);

                    Intrinsics.checkNotNull(this.binding);
                    this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), 1, false));

                    // Add scroll listener to implement pagination
                    Intrinsics.checkNotNull(this.binding);
                    this.binding.recyclerView.h(new RecyclerScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            Intrinsics.checkNotNullParameter("recyclerView", recyclerView);

                            // Check if more events need to be loaded
                            if (!searching && !recyclerView.canScrollVertically(1) && offset > 0) {
                                // An empty query with reset false keeps searchQuery and the loaded
                                // rows, so this only fetches the next page; it passes the current
                                // category, so later pages keep the same filter.
                                search(EventListFragment.this.category, false, "");
                            }
                        }
                    });

                    // Set refresh listener to reload the search data
                    Intrinsics.checkNotNull(this.binding);
                    this.binding.swipeRefresh.setOnRefreshListener(new FragmentActionListener(17, this));

                    Intrinsics.checkNotNull(this.binding);
                    ConstraintLayout root = this.binding.root;
                    Intrinsics.checkNotNullExpressionValue("binding.root", root);
                    return root;
                }
            }
        }

        // Reached only when a lookup returned null; id then holds the resource of the missing
        // view.
        Resources resources = rootView.getResources();
        String missingId = resources.getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        Logger logger = AppLogger.logger;
        AppLogger.log(tag, "EventListFragment():onDestroyView()");
        GroupFragmentBinding binding = this.binding;
        if (binding != null) {
            // The refresh listener is detached before the binding is dropped, so the layout stops
            // calling back into this fragment.
            binding.swipeRefresh.setOnRefreshListener(null);
            this.binding = null;
        }

        // Cancel any pending API calls
        for (Object obj : this.pendingCalls) {
            Cancelable cancellable = (Cancelable) obj;
            if (cancellable != null) {
                cancellable.cancel();
            }
        }
        this.pendingCalls.clear();
    }

    /**
     * Resets paging and the query and empties the adapter, reporting every former row as removed:
     * with 50 rows, notifyItemRangeRemoved(0, 50). The size has to be read before the list is
     * cleared, or the notification would cover zero rows.
     */
    public final void clear() {
        Logger logger = AppLogger.logger;
        AppLogger.log(tag, "EventListFragment():clear()");

        // Reset offset for pagination
        this.offset = 0;
        // Reset the search query to an empty string
        this.searchQuery = "";
        // Clear all events from the adapter
        EventListAdapter adapter = this.adapter;
        AppLogger.log(adapter.tag, "EventListAdapter():clearEvents()");
        ArrayList<Event> events = adapter.events;
        int size = events.size();
        events.clear();
        adapter.observable.notifyItemRangeRemoved(0, size);
    }

    /**
     * category filters the results, reset forces a restart even with the same query, and query
     * replaces the current one only when it is non-empty or reset is set; the request always sends
     * searchQuery, not the raw query.
     */
    public final void search(String category, boolean reset, String query) {
        Intrinsics.checkNotNullParameter("query", query);

        Logger logger = AppLogger.logger;
        AppLogger.log(tag, "EventListFragment():search(" + category + ", " + query + ", " + reset + ")");

        // Set the category for the search
        this.category = category;

        // Example: with searchQuery "dance", a call with "music" clears and searches "music". A
        // call with "" keeps "dance" and fetches the next page, unless reset is true; then
        // searchQuery becomes "" and nothing is fetched.
        if (!query.equals(this.searchQuery) && query.length() > 0) {
            // If the search query has changed and is not empty, clear all current events
            clear();
            this.searchQuery = query;
        } else if (reset) {
            // If reset is true, clear all events regardless of the current search query
            clear();
            this.searchQuery = query;
        }

        // Check if the search query is empty
        if (searchQuery.length() == 0) {
            // If there is no search term, stop the refreshing animation
            GroupFragmentBinding binding = this.binding;
            if (binding == null) {
                return;
            }

            binding.swipeRefresh.setRefreshing(false);
            return;
        }

        // Set the searching flag to true to prevent multiple concurrent searches
        searching = true;

        // Request the next page of matching calendar entries
        String searchTerm = this.searchQuery;
        // The callback's second and third arguments are the category and the raw query; it uses
        // them only in its log message.
        SearchResultCallback callback = new SearchResultCallback(this, category, query);
        Intrinsics.checkNotNullParameter("searchTerm", searchTerm);
        // Requests at most pageSize entries starting at offset; the category is sent with the
        // request as well as being applied again to the results in SearchResultCallback.
        ApiClient.eventsApi.searchCalendarEntries(searchTerm, this.category, null, null, null, pageSize, offset)
                .enqueue(new ResponseCallback2(0, searchTerm, callback));
    }

    @Override
    public final void scrollToTop() {
        GroupFragmentBinding binding = this.binding;
        if (binding == null) {
            return;
        }

        Intrinsics.checkNotNull(binding);

        // Scroll to Top:
        binding.recyclerView.d0(0);
    }

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
