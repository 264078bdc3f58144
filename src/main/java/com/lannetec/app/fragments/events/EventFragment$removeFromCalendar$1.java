/*
 * Handles the Boolean result of removing the event from the calendar. On true it reports the
 * unfollow and reloads the event without a page-view report. On false it shows the same error
 * toast as the add path.
 */
package com.lannetec.app.fragments.events;

import android.content.Context;

import f6.EventParam;

import f6.Unit;

import g6.MapUtils;

import s6.Function1;

import t6.Intrinsics;
import t6.Lambda;

import Z5.AnalyticsReporter;
import Z5.AnalyticsTracker;
import Z5.EventKey;

import Y4.ActivityProvider;

final class EventFragment$removeFromCalendar$1 extends Lambda implements Function1 {
    public final EventFragment fragment;
    public EventFragment$removeFromCalendar$1(EventFragment eventFragment) {
        super(1);
        this.fragment = eventFragment;
    }
    @Override
    public final Object invoke(Object obj) {
        boolean success = ((Boolean) obj).booleanValue();
        EventFragment eventFragment = this.fragment;
        if (success) {
            EventParam[] arr = {
                    new EventParam(EventKey.EVENTID, eventFragment.eventId),
                    new EventParam(EventKey.EVENTCATEGORY, eventFragment.eventCategory),
                    new EventParam(EventKey.ISFOLLOWED, Boolean.FALSE)
            };

            // ISFOLLOWED is fixed to false, and the reload then refreshes isFollowed and the
            // action button from the server's attendance.
            AnalyticsReporter.report(69, MapUtils.mapOf(arr), 4);
            eventFragment.loadEvent(false);
        } else {
            // On failure nothing is reloaded, so the page keeps showing the previous attendance
            // state.
            Context main = ActivityProvider.getApplication().getMainActivity();
            String msg = main.getString(2131951901);
            Intrinsics.checkNotNullExpressionValue("context.getString(R.stri\u2026l_error_an_error_occured)", msg);
            AnalyticsTracker.showToast(1, msg);
        }
        return Unit.INSTANCE;
    }
}
