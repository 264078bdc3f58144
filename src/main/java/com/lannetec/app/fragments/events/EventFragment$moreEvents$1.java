/*
 * Decides where a "more events" request leads, based on the fetched page of the group's events.
 * When more than one event is upcoming or live it opens the group page on its events tab.
 * Otherwise it opens search on the events tab filtered by the given category. Each path sends its
 * own analytics report before navigating.
 */
package com.lannetec.app.fragments.events;

import android.os.Bundle;

import com.lannetec.app.MainActivity;
import com.lannetec.app.api.objects.response.events.Event;
import com.lannetec.app.api.objects.response.events.EventPage;
import com.lannetec.app.fragments.SearchFragment;
import com.lannetec.app.fragments.groups.GroupFragment;
import com.lannetec.app.fragments.root.RootLayoutFragment;

import f6.EventParam;

import f6.Unit;

import g6.MapUtils;

import java.util.ArrayList;
import java.util.Iterator;

import s6.Function1;

import t6.Lambda;

import Z5.AnalyticsReporter;
import Z5.EventKey;

/**
 * category is fixed when the callback is created and is used only by the search fallback.
 */
final class EventFragment$moreEvents$1 extends Lambda implements Function1 {
    public final EventFragment fragment;
    public final String category;

    public EventFragment$moreEvents$1(EventFragment eventFragment, String str) {
        super(1);
        this.fragment = eventFragment;
        this.category = str;
    }

    @Override
    public final Object invoke(Object obj) {
        EventPage eventPage = (EventPage) obj;
        int i = 0;
        boolean z = true;
        EventFragment eventFragment = this.fragment;
        // A null page or an empty event list goes straight to the search fallback.
        if (eventPage == null || eventPage.getEvents().isEmpty()) {
            z = false;
        } else {
            ArrayList<Event> events = eventPage.getEvents();
            if (events == null || !events.isEmpty()) {
                // Count the group's events that are still upcoming or live
                Iterator it = events.iterator();
                while (it.hasNext()) {
                    Event event = (Event) it.next();
                    if (event.getStatus() == Event.Status.UPCOMING || event.getStatus() == Event.Status.LIVE) {
                        i++;
                        // The count goes negative only if the increment wraps past
                        // Integer.MAX_VALUE, and that is reported as an overflow instead of
                        // silently continuing.
                        if (i < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }
                // The group page needs at least two upcoming or live events. For example, three
                // events with two upcoming give i = 2 and open the group page, while exactly one
                // gives i = 1 and falls back to search.
                if (i <= 1) {
                    z = false;
                }
            }
        }
        if (z) {
            EventParam[] params = { new EventParam(EventKey.EVENTID, eventFragment.eventId),
                    new EventParam(EventKey.EVENTCATEGORY, eventFragment.eventCategory) };
            AnalyticsReporter.report(71, MapUtils.mapOf(params), 4);
            Bundle bundle = new Bundle();
            bundle.putString("groupId", eventFragment.groupId);
            bundle.putString("startingTab", "events");
            // The analytics report has already been sent before this check, so with no root
            // fragment the report still goes out but no navigation happens. The same applies in
            // the search branch.
            RootLayoutFragment rootLayoutFragment = MainActivity.rootFragment;
            if (rootLayoutFragment != null) {
                RootLayoutFragment.navigateTo2(rootLayoutFragment, new GroupFragment(), bundle, false, 12);
            }
        } else {
            EventParam[] params2 = { new EventParam(EventKey.EVENTID, eventFragment.eventId),
                    new EventParam(EventKey.EVENTCATEGORY, eventFragment.eventCategory) };
            AnalyticsReporter.report(70, MapUtils.mapOf(params2), 4);
            Bundle bundle2 = new Bundle();
            bundle2.putString("category", this.category);
            bundle2.putString("startingTab", "events");
            RootLayoutFragment rootLayoutFragment2 = MainActivity.rootFragment;
            if (rootLayoutFragment2 != null) {
                RootLayoutFragment.navigateTo2(rootLayoutFragment2, new SearchFragment(), bundle2, false, 12);
            }
        }
        return Unit.INSTANCE;
    }
}
