/*
 * Receives the followed-calendar response for an EventRowFragment and fills that row's adapter.
 * Events are first ordered by start time, then filtered by the fragment's collection name.
 * "liveEvents" keeps events whose isLive is true, "upcomingEvents" keeps those whose isUpcoming is
 * true, and any other name is only logged as a warning. The row title is shown once the response
 * holds any events and hidden again if the filter leaves none.
 */
package com.lannetec.app.fragments.home;

import Z5.AnalyticsReporter;

import b4.Logger;

import b6.AppLogger;

import com.lannetec.app.api.objects.response.events.Event;
import com.lannetec.app.api.objects.response.events.EventListResponse;

import g6.h_2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import s6.l_2;

import t6.i_2;
import t6.j_2;

import v1.d0_2;

import x5.CreditsOptionsBinding;

final class EventsLoadedCallback extends j_2 implements l_2 {
    public final EventRowFragment fragment;
    public final EventListFeedAdapter adapter;

    public EventsLoadedCallback(EventRowFragment eventRowFragment, EventListFeedAdapter eventListFeedAdapter) {
        super(1);
        this.fragment = eventRowFragment;
        this.adapter = eventListFeedAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        List arrayList;
        EventListResponse eventListResponse = (EventListResponse) obj;
        // A null response or a null event list is treated as an empty list, so the count logs as 0
        // and the empty branch runs.
        if (eventListResponse == null || (arrayList = eventListResponse.getEvents()) == null) {
            arrayList = new ArrayList();
        }
        Logger logger = AppLogger.logger;
        StringBuilder sb = new StringBuilder("Loaded ");
        sb.append(arrayList.size());
        sb.append(" followed and group events");
        EventRowFragment eventRowFragment = this.fragment;
        AppLogger.debug(eventRowFragment.logTag, sb.toString());
        // On an empty list the title keeps the hidden state set in onCreateView, and the adapter
        // is left untouched.
        if (arrayList.isEmpty()) {
            AppLogger.debug(eventRowFragment.logTag, "No events found for collection: " + eventRowFragment.collectionName);
        } else {
            CreditsOptionsBinding creditsOptionsBinding = eventRowFragment.binding;
            i_2.b(creditsOptionsBinding);
            // 0 is View.VISIBLE. The title is revealed before filtering, so the branches below may
            // hide it again.
            creditsOptionsBinding.title.setVisibility(0);
            // Ascending by start time
            List sortedEvents = h_2.F(arrayList, new Comparator() {
                @Override
                public final int compare(Object obj2, Object obj3) {
                    return d0_2.d(((Event) obj2).getStartsAt(), ((Event) obj3).getStartsAt());
                }
            });
            // Worked example: events with startsAt 30 (live), 10 (live) and 20 (upcoming) are
            // ordered 10, 20, 30. A "liveEvents" row then receives 10 and 30, and an
            // "upcomingEvents" row receives 20.
            if (i_2.a(eventRowFragment.collectionName, "liveEvents")) {
                Iterable iterable = (Iterable) sortedEvents;
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : iterable) {
                    if (((Event) obj2).isLive()) {
                        arrayList2.add(obj2);
                    }
                }
                Logger logger2 = AppLogger.logger;
                AppLogger.info(eventRowFragment.logTag, "Found " + arrayList2.size() + " live events");
                // If no event passes the live filter, the title is hidden again with 8
                // (View.GONE), undoing the reveal above.
                if (arrayList2.isEmpty()) {
                    CreditsOptionsBinding creditsOptionsBinding2 = eventRowFragment.binding;
                    i_2.b(creditsOptionsBinding2);
                    creditsOptionsBinding2.title.setVisibility(8);
                } else {
                    List liveEvents = new ArrayList(arrayList2);
                    EventListFeedAdapter eventListFeedAdapter = this.adapter;
                    eventListFeedAdapter.getClass();
                    AppLogger.info(eventListFeedAdapter.logTag, "EventListFeedAdapter():addEvents()");
                    // addAll appends to the adapter's existing events rather than replacing them,
                    // so each delivered response adds its filtered events after those already
                    // held. d() is called right after the append.
                    eventListFeedAdapter.events.addAll(liveEvents);
                    eventListFeedAdapter.d();
                    AnalyticsReporter.report(76, null, 6);
                }
            } else if (i_2.a(eventRowFragment.collectionName, "upcomingEvents")) {
                Iterable iterable2 = (Iterable) sortedEvents;
                ArrayList arrayList3 = new ArrayList();
                for (Object obj3 : iterable2) {
                    if (((Event) obj3).isUpcoming()) {
                        arrayList3.add(obj3);
                    }
                }
                Logger logger3 = AppLogger.logger;
                AppLogger.info(eventRowFragment.logTag, "Found " + arrayList3.size() + " upcoming events");
                // The upcoming branch mirrors the live one: an empty filter result hides the title
                // again, otherwise the events are appended and a different report code is sent.
                if (arrayList3.isEmpty()) {
                    CreditsOptionsBinding creditsOptionsBinding3 = eventRowFragment.binding;
                    i_2.b(creditsOptionsBinding3);
                    creditsOptionsBinding3.title.setVisibility(8);
                } else {
                    List upcomingEvents = new ArrayList(arrayList3);
                    EventListFeedAdapter eventListFeedAdapter2 = this.adapter;
                    eventListFeedAdapter2.getClass();
                    AppLogger.info(eventListFeedAdapter2.logTag, "EventListFeedAdapter():addEvents()");
                    eventListFeedAdapter2.events.addAll(upcomingEvents);
                    eventListFeedAdapter2.d();
                    AnalyticsReporter.report(77, null, 6);
                }
            } else {
                // With an unrecognised collection name nothing is added to the adapter, while the
                // title shown above keeps its visibility.
                AppLogger.warn(eventRowFragment.logTag, "Unknown collection name: " + eventRowFragment.collectionName, null);
            }
        }
        return f6.v_2.a;
    }
}
