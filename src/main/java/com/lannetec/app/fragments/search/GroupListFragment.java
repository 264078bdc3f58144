/*
 * Shows paged group search results in a RecyclerView and fetches further pages from the group
 * search API as the user scrolls. search() decides whether an incoming query wipes the list
 * through clear(), then enqueues a request for pageSize groups starting at offset. The callback
 * merges unseen groups into the adapter, toggles the empty text, logs an analytics event and
 * advances offset. The scroll listener installed in onCreateView calls search again with the
 * stored query when the bottom is reached, and isLoading keeps a second request from starting
 * while one is in flight. onDestroyView drops the binding and cancels every enqueued call.
 */
package com.lannetec.app.fragments.search;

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

import com.lannetec.app.R;

import format.StringFormatter;

import log.Logger;

import logging.AppLogger;

import strings.Analytics;

import views.ViewFinder;

import listeners.FragmentActionListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import groups.Group;

import similarity.StringSimilarity;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import bindings.GroupFragmentBinding;

import scroll.ScrollToTopAware;

import api.ApiClient;

import analytics.AnalyticsReporter;
import analytics.AnalyticsTracker;
import analytics.EventKey;

import maps.MapUtils;

import java.util.ArrayList;

public final class GroupListFragment extends Fragment implements ScrollToTopAware {

    public static final Companion Companion = new Companion(null);
    /**
     * Null before onCreateView and after onDestroyView; every callback checks it before touching
     * views.
     */
    public GroupFragmentBinding binding;
    /**
     * Set when a request is enqueued and cleared in both callbacks; the scroll listener only pages
     * while it is false.
     */
    public boolean isLoading;
    /**
     * Start index of the next page; it stays 0 until a successful response, which is also how the
     * scroll listener tells that a first page exists.
     */
    public int offset;
    /**
     * Counts successful responses that had a body and a live view; zero marks the first one, which
     * fixes initialQuery.
     */
    public int searchCount;
    public final String logTag;
    /**
     * Holds every call search enqueues so onDestroyView can cancel them; entries are only removed
     * there.
     */
    public final ArrayList<Call<ArrayList<Group>>> pendingCalls;
    public final int pageSize;
    public final GroupListAdapter adapter;
    /**
     * The query whose results are shown; empty means there is nothing to load.
     */
    public String query;
    /**
     * Query of the first successful search, compared with later queries to produce the analytics
     * similarity value.
     */
    public String initialQuery;

    public GroupListFragment() {
        this.logTag = "GroupListFragment";
        this.pendingCalls = new ArrayList<>();
        this.pageSize = 25;
        this.adapter = new GroupListAdapter();
        this.query = "";
        this.initialQuery = "";
    }

    // Applies the default values for the parameters flagged in mask.
    public static void search$default(GroupListFragment groupListFragment,
            String query, boolean reset, int mask) {
        // Bit 2 defaults the query and bit 4 defaults reset; the scroll listener passes 7, giving
        // search(null, false, "") which keeps the stored query and fetches the next page.
        if ((mask & 2) != 0) {
            query = "";
        }
        groupListFragment.search(null, (mask & 4) != 0 ? false : reset, query);
    }

    /**
     * Resets paging to the first page and forgets the query, then empties the adapter list so the
     * next response starts a fresh list.
     */
    public final void clear() {
        Logger logger = AppLogger.logger;
        AppLogger.info(this.logTag, "GroupListFragment():clear()");

        this.offset = 0;
        this.query = "";

        GroupListAdapter groupListAdapter = this.adapter;
        AppLogger.info(groupListAdapter.logTag, "GroupListAdapter():clearGroups()");
        ArrayList groups = groupListAdapter.groups;
        // The size is read before clearing because notifyItemRangeRemoved needs the old count; an
        // empty list notifies a zero-length range.
        int size = groups.size();
        groups.clear();
        groupListAdapter.notifyItemRangeRemoved(0, size);
    }

    public final void search(String previousQuery, boolean reset, String query) {
        Logger logger = AppLogger.logger;
        AppLogger.info(logTag, Analytics.concat("GroupListFragment():search(", query, ")"));

        // A different non-empty query restarts at offset 0 with an empty list, while an empty
        // query with reset false keeps the stored one, which is how paging continues. Example:
        // with "cats" stored, passing "dogs" clears and loads dogs at offset 0; passing "" loads
        // cats at the current offset.
        if (!query.equals(this.query) && query.length() > 0) {
            clear();
            this.query = query;
        } else if (reset) {
            clear();
            this.query = query;
        }

        if (this.query.length() != 0) {
            this.isLoading = true;

            // Asks for pageSize (25) groups from offset, so successive pages request 0, 25, 50 and
            // so on.
            final String requestQuery = this.query;
            final int requestOffset = this.offset;
            Call<ArrayList<Group>> call = ApiClient.groupApi.groupSearch(this.query, this.pageSize, this.offset);
            call.enqueue(new Callback<ArrayList<Group>>() {
                @Override
                public void onFailure(Call<ArrayList<Group>> call, Throwable throwable) {
                    // The list and offset stay as they were, so reaching the bottom again requests
                    // the same page once a first page exists.
                    // A call cancelled in onDestroyView did not fail, so it shows no toast.
                    if (!call.isCanceled()) {
                        AnalyticsTracker.showToast(R.string.error_searchFailed, 0, 4);
                    }

                    Logger logger = AppLogger.logger;
                    GroupListFragment groupListFragment = GroupListFragment.this;
                    AppLogger.error(groupListFragment.logTag,
                            Analytics.buildString(new StringBuilder("GroupListFragment():search("), query,
                                    "):VRCAPI.group.groupSearch(query=", groupListFragment.query, "):onFailure()"),
                            throwable);

                    // Cleared before the binding check so paging is not left blocked when the view
                    // is gone.
                    groupListFragment.isLoading = false;

                    GroupFragmentBinding groupFragmentBinding = groupListFragment.binding;
                    if (groupFragmentBinding == null) {
                        return;
                    }
                    groupFragmentBinding.refreshLayout.setRefreshing(false);
                }

                @Override
                public void onResponse(Call<ArrayList<Group>> call,
                        Response<ArrayList<Group>> response) {
                    Logger logger = AppLogger.logger;
                    GroupListFragment groupListFragment = GroupListFragment.this;
                    AppLogger.info(groupListFragment.logTag,
                            Analytics.buildString(new StringBuilder("GroupListFragment():search("), query,
                                    "):VRCAPI.group.groupSearch(query=", groupListFragment.query, "):onResponse()"));
                    // A response for a query or page that is no longer current is ignored; the
                    // request that replaced it ends loading.
                    if (!requestQuery.equals(groupListFragment.query) || requestOffset != groupListFragment.offset) {
                        return;
                    }
                    // Only a successful HTTP status advances offset; otherwise the callback just
                    // ends loading.
                    if (response.raw().isSuccessful()) {
                        ArrayList<Group> arrayList = response.body();
                        // A null body or a destroyed view skips adding results and analytics, but
                        // offset still advances by pageSize below.
                        if (arrayList != null && groupListFragment.binding != null) {
                            AppLogger.info(groupListFragment.logTag, StringFormatter.format(arrayList.size(), "Loaded ", " groups"));

                            GroupListAdapter groupListAdapter = groupListFragment.adapter;
                            AppLogger.info(groupListAdapter.logTag, "GroupListAdapter():addGroups()");

                            // Only groups that are not listed yet are added.
                            ArrayList<Group> newGroups = new ArrayList<>();
                            ArrayList groups = groupListAdapter.groups;
                            // Each incoming group is compared by ID against every group already
                            // listed, and only groups with an unseen ID are kept.
                            outer:
                            for (Group group : arrayList) {
                                if (!groups.isEmpty()) {
                                    for (Group existing : (ArrayList<Group>) groups) {
                                        if (Intrinsics.areEqual(existing.getId(), group.getId())) {
                                            continue outer;
                                        }
                                    }
                                }
                                newGroups.add(group);
                            }
                            groups.addAll(newGroups);
                            // The inserted range starts at the old size; with 25 listed and 20
                            // new, rows 25 to 44 are reported as inserted.
                            groupListAdapter.notifyItemRangeInserted(groups.size() - newGroups.size(), newGroups.size());

                            GroupFragmentBinding groupFragmentBinding = groupListFragment.binding;

                            // 8 is View.GONE, hiding the empty text once any group is listed; 0
                            // shows it.
                            int i = groupListAdapter.groups.size() > 0 ? 8 : 0;
                            groupFragmentBinding.emptyText.setVisibility(i);

                            String similarity = "";

                            // Similarity needs an initialQuery from an earlier response, so the
                            // first event reports an empty string.
                            if (groupListFragment.initialQuery.length() > 0) {
                                similarity = String.valueOf(StringSimilarity.similarity(groupListFragment.query, groupListFragment.initialQuery));
                            }
                            // clear() resets neither searchCount nor initialQuery, so the first
                            // response's query stays the initial one for all later searches.
                            if (groupListFragment.searchCount == 0) {
                                groupListFragment.initialQuery = groupListFragment.query;
                            }

                            AnalyticsReporter.logEvent(30, MapUtils.mapOf(new Pair[]{
                                new Pair(EventKey.SEARCHTERM, groupListFragment.query),
                                new Pair(EventKey.SEARCHAREA, "group"),
                                new Pair(EventKey.SEARCHTYPE, "Relevance,title,tags,description,author"),
                                new Pair(EventKey.SEARCHTERMINITIAL, groupListFragment.initialQuery),
                                new Pair(EventKey.SEARCHCOUNT, String.valueOf(groupListFragment.searchCount)),
                                new Pair(EventKey.SEARCHTERMSIMILARITY, similarity),
                                new Pair(EventKey.SEARCHINVOKEDFROM, "Search"),
                                new Pair(EventKey.COMMUNITYLABSENABLED, false)
                            }), 4);
                            // Paging loads of the same query also count, so this numbers responses
                            // rather than distinct queries.
                            groupListFragment.searchCount++;
                        }

                        groupListFragment.offset += groupListFragment.pageSize;
                    }
                    groupListFragment.isLoading = false;
                    GroupFragmentBinding groupFragmentBinding2 = groupListFragment.binding;
                    if (groupFragmentBinding2 == null) {
                        return;
                    }
                    groupFragmentBinding2.refreshLayout.setRefreshing(false);
                }
            });
            // Recorded after enqueueing so onDestroyView can cancel it.
            pendingCalls.add(call);

        } else {
            // No query to load, so the only work left is to stop a pull-to-refresh spinner.
            GroupFragmentBinding fragmentGroupBinding = this.binding;
            if (fragmentGroupBinding == null) {
                return;
            }
            fragmentGroupBinding.refreshLayout.setRefreshing(false);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle bundle) {
        Logger logger = AppLogger.logger;
        AppLogger.info(this.logTag, "GroupListFragment():onCreateView()");

        // A binding that survives means the view was already built, so the adapter and listeners
        // are not installed twice.
        GroupFragmentBinding binding = this.binding;
        if (binding != null) {
            ConstraintLayout root2 = binding.root;
            return root2;
        }

        View inflate = inflater.inflate(R.layout.fragment_group, container, false);

        // i follows the ID being looked up so the exception below names the first view that was
        // missing.
        int i = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.find(inflate, R.id.recyclerView);

        if (recyclerView != null) {
            i = R.id.emptyText;
            TextView textView = (TextView) ViewFinder.find(inflate, R.id.emptyText);

            if (textView != null) {
                i = R.id.refreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.find(inflate, R.id.refreshLayout);
                if (swipeRefreshLayout != null) {
                    GroupFragmentBinding fragmentGroupBinding = new GroupFragmentBinding((ConstraintLayout) inflate,
                            recyclerView, textView, swipeRefreshLayout, 4);
                    this.binding = fragmentGroupBinding;
                    // The adapter is a field, so the listed groups outlive a destroyed and
                    // recreated view.
                    recyclerView.setAdapter(this.adapter);
                    GroupFragmentBinding fragmentGroupBinding2 = this.binding;
                    LinearLayoutManager layoutManager = new LinearLayoutManager(inflate.getContext(), 1, false);
                    fragmentGroupBinding2.recyclerView.setLayoutManager(layoutManager);

                    GroupFragmentBinding fragmentGroupBinding3 = this.binding;
                    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(
                                RecyclerView recyclerView,
                                int dx, int dy) {
                            // Pages only when no request is running and the list cannot scroll
                            // further down, since canScrollVertically(1) is false at the bottom.
                            boolean atBottom = !isLoading && !recyclerView.canScrollVertically(1);
                            boolean hasResults = true;
                            // offset is 0 until a first page has loaded, so an unloaded list never
                            // pages by scrolling.
                            if (offset <= 0) {
                                hasResults = false;
                            }

                            if (atBottom && hasResults) {
                                search$default(GroupListFragment.this, null, false, 7);
                            }
                        }
                    };
                    fragmentGroupBinding3.recyclerView.addOnScrollListener(onScrollListener);

                    GroupFragmentBinding fragmentGroupBinding4 = this.binding;
                    FragmentActionListener refreshListener = new FragmentActionListener(18,
                            this);
                    fragmentGroupBinding4.refreshLayout.setOnRefreshListener(refreshListener);

                    GroupFragmentBinding fragmentGroupBinding5 = this.binding;
                    ConstraintLayout root3 = fragmentGroupBinding5.root;
                    return root3;
                }
            }
        }

        // Reached when any of the three required views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger logger = AppLogger.logger;
        AppLogger.info(this.logTag, "GroupListFragment():onDestroyView()");
        // Removing the refresh listener and nulling the binding makes late callbacks see no view
        // and leave the widgets alone.
        GroupFragmentBinding fragmentGroupBinding = this.binding;
        if (fragmentGroupBinding != null) {
            fragmentGroupBinding.refreshLayout.setOnRefreshListener(null);
            this.binding = null;
        }

        for (Call<ArrayList<Group>> call : this.pendingCalls) {
            if (call != null) {
                call.cancel();
            }
        }

        // Clearing after cancelling keeps the same calls from being cancelled again on a later
        // destroy.
        this.pendingCalls.clear();
    }

    @Override
    public void scrollToTop() {
        GroupFragmentBinding fragmentGroupBinding = this.binding;
        // Does nothing when no view exists.
        if (fragmentGroupBinding == null) {
            return;
        }

        fragmentGroupBinding.recyclerView.d0(0);
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
