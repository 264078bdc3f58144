/*
 * Handles one page of event search results for EventListFragment. When a response arrives and the
 * fragment still has a view, it narrows the page to the fragment's category and appends events
 * whose ids are not yet listed. It then toggles the empty view and reports the search to
 * analytics and advances offset by pageSize. Whatever arrived, it next clears the searching flag and
 * stops the refresh animation, so a null response leaves offset on the page to ask for again.
 */
package com.lannetec.app.fragments.search;

import A6.StringUtils;

import Z5.AnalyticsReporter;
import Z5.EventKey;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b4.Logger;

import b6.AppLogger;

import com.lannetec.app.api.objects.response.events.Event;
import com.lannetec.app.api.objects.response.events.EventSearchResult;

import f6.Pair;
import f6.Unit;

import g6.MapUtils;

import java.util.ArrayList;

import s6.Function1;

import t3.TermSimilarity;

import t6.Intrinsics;
import t6.Lambda;

import x5.GroupFragmentBinding;

final class SearchResultCallback extends Lambda implements Function1 {
    public final EventListFragment fragment;
    public final String query;
    public final String initialQuery;

    public SearchResultCallback(EventListFragment fragment, String query, String initialQuery) {
        super(1);
        this.fragment = fragment;
        this.query = query;
        this.initialQuery = initialQuery;
    }

    @Override
    public final Object invoke(Object obj) {
        EventSearchResult response = (EventSearchResult) obj;
        Logger logger = AppLogger.logger;
        String tag = fragment.tag;

        String searchTerm = fragment.searchQuery;
        AppLogger.log(tag, "EventListFragment():search(" + query + ", " + initialQuery + "):EventManager.searchCalendarEntries(searchTerm=" + searchTerm + ")");

        // A null binding means the view was destroyed; the results are dropped and offset stays,
        // but searching is still updated below.
        if (response != null && fragment.binding != null) {
            AppLogger.log(tag, "Loaded " + response.getEvents().size() + " events for query '" + fragment.searchQuery + "' at offset " + fragment.offset);

            ArrayList events;
            String category = fragment.category;
            // Matching ignores case, so an event with category "Music" passes a filter of "music".
            if (category == null || category.length() == 0) {
                events = response.getEvents();
            } else {
                ArrayList eventsData = response.getEvents();
                events = new ArrayList();

                for (Object event : eventsData) {
                    if (StringUtils.equalsIgnoreCase(((Event) event).getCategory(), fragment.category)) {
                        events.add(event);
                    }
                }
            }
            logger = AppLogger.logger;
            AppLogger.log(tag, "Filtered results to " + events.size() + " events for category '" + fragment.category + "'");

            EventListAdapter adapter = fragment.adapter;
            ArrayList<Event> events2 = new ArrayList<>(events);

            // Append only events that are not already in the adapter
            AppLogger.log(adapter.tag, "EventListAdapter():addEvents()");
            ArrayList<Event> added = new ArrayList<>();
            ArrayList<Event> current = adapter.events;
            // A candidate is skipped when any listed event has the same id, found by a linear
            // scan, so n new events against m listed cost up to n times m comparisons. Candidates
            // are checked only against the listed events, not against each other, so a repeated id
            // within one page is added twice.
            candidates:
            for (Event candidate : events2) {
                for (Event existing : current) {
                    if (Intrinsics.areEqual(existing.getId(), candidate.getId())) {
                        continue candidates;
                    }
                }
                added.add(candidate);
            }
            current.addAll(added);
            // The inserted range starts at the old size: 25 listed plus 10 added gives
            // notifyItemRangeInserted(25, 10).
            adapter.notifyItemRangeInserted(current.size() - added.size(), added.size());

            GroupFragmentBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);

            TextView empty = binding.emptyView;
            // The empty text shows only when the whole list is empty, not when this page added
            // nothing.
            int visible = current.size() > 0 ? View.GONE : View.VISIBLE;
            empty.setVisibility(visible);

            String similarity = "";
            // Similarity needs an earlier first term, so the first report sends an empty value.
            if (fragment.initialSearchTerm.length() > 0) {
                similarity = String.valueOf(TermSimilarity.similarity(fragment.searchQuery, fragment.initialSearchTerm));
            }
            String str8 = fragment.searchQuery;
            // Only the first handled response sets initialSearchTerm, and nothing here resets
            // searchCount, so later queries keep being compared with that first term.
            if (fragment.searchCount == 0) {
                Intrinsics.checkNotNullParameter("<set-?>", str8);
                fragment.initialSearchTerm = str8;
            }

            // searchCount is reported before it is incremented, so the first search reports 0.
            AnalyticsReporter.report(30, MapUtils.mapOf(
                    new Pair(EventKey.SEARCHTERM, fragment.searchQuery),
                    new Pair(EventKey.SEARCHAREA, "event"),
                    new Pair(EventKey.SEARCHTYPE, "Relevance,title,tags,description,author"),
                    new Pair(EventKey.SEARCHTERMINITIAL, fragment.initialSearchTerm),
                    new Pair(EventKey.SEARCHCOUNT, String.valueOf(fragment.searchCount)),
                    new Pair(EventKey.SEARCHTERMSIMILARITY, similarity),
                    new Pair(EventKey.SEARCHINVOKEDFROM, "Search"),
                    new Pair(EventKey.COMMUNITYLABSENABLED, Boolean.FALSE)
            ), 4);

            fragment.searchCount++;
            // For example, offset 25 becomes 50 once that page is listed.
            fragment.offset += fragment.pageSize;
        }

        fragment.searching = false;
        GroupFragmentBinding binding2 = fragment.binding;
        if (binding2 != null) {
            SwipeRefreshLayout swipeRefreshLayout = binding2.swipeRefresh;
            swipeRefreshLayout.setRefreshing(false);
        }

        return Unit.INSTANCE;
    }
}
