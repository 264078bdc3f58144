/*
 * Decides where a "more events" request leads, based on the fetched page of the group's events.
 * When more than one event is upcoming or live it opens the group page on its events tab.
 * Otherwise it opens search on the events tab filtered by the given category. Each path sends its
 * own analytics report before navigating.
 */
package com.lannetec.app.ui.sections.events;

import android.os.Bundle;

import com.lannetec.app.api.data.events.CalendarEntry;
import com.lannetec.app.api.data.events.EventQuery;
import com.lannetec.app.ui.sections.groupDetails.GroupFragment;
import com.lannetec.app.ui.sections.search.SearchFragment;

import navigation.Navigator;

import kotlin.Pair;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import analytics.AmplitudeWrapper;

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
        EventQuery eventPage = (EventQuery) obj;
        int i = 0;
        boolean z = true;
        EventFragment eventFragment = this.fragment;
        // A null page or an empty event list goes straight to the search fallback.
        if (eventPage == null || eventPage.getResults().isEmpty()) {
            z = false;
        } else {
            ArrayList<CalendarEntry> events = eventPage.getResults();
            if (events == null || !events.isEmpty()) {
                // Count the group's events that are still upcoming or live
                Iterator it = events.iterator();
                while (it.hasNext()) {
                    CalendarEntry event = (CalendarEntry) it.next();
                    if (event.getStatus() == CalendarEntry.Status.UPCOMING || event.getStatus() == CalendarEntry.Status.LIVE) {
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
            Pair[] params = { new Pair(AmplitudeWrapper.EventProperty.EVENTID, eventFragment.eventId),
                    new Pair(AmplitudeWrapper.EventProperty.EVENTCATEGORY, eventFragment.eventCategory) };
            AmplitudeWrapper.INSTANCE.trackEvent(71, MapsKt.mapOf(params));
            Bundle bundle = new Bundle();
            bundle.putString("groupId", eventFragment.groupId);
            bundle.putString("startingTab", "events");
            // The analytics report has already been sent before this check, so with no root
            // fragment the report still goes out but no navigation happens. The same applies in
            // the search branch.
            if (Navigator.INSTANCE.getRootLayoutFragment() != null) {
                Navigator.INSTANCE.navigateTo(new GroupFragment(), bundle, false, false);
            }
        } else {
            Pair[] params2 = { new Pair(AmplitudeWrapper.EventProperty.EVENTID, eventFragment.eventId),
                    new Pair(AmplitudeWrapper.EventProperty.EVENTCATEGORY, eventFragment.eventCategory) };
            AmplitudeWrapper.INSTANCE.trackEvent(70, MapsKt.mapOf(params2));
            Bundle bundle2 = new Bundle();
            bundle2.putString("category", this.category);
            bundle2.putString("startingTab", "events");
            if (Navigator.INSTANCE.getRootLayoutFragment() != null) {
                Navigator.INSTANCE.navigateTo(new SearchFragment(), bundle2, false, false);
            }
        }
        return Unit.INSTANCE;
    }
}
