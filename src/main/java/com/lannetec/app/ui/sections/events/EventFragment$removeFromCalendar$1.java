/*
 * Handles the Boolean result of removing the event from the calendar. On true it reports the
 * unfollow and reloads the event without a page-view report. On false it shows the same error
 * toast as the add path.
 */
package com.lannetec.app.ui.sections.events;

import android.widget.Toast;
import android.content.Context;

import kotlin.Pair;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import analytics.AmplitudeWrapper;
import app.files.ToastUtils;

import com.lannetec.app.core.NativeAndroidLayerApplication;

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
            Pair[] arr = {
                    new Pair(AmplitudeWrapper.EventProperty.EVENTID, eventFragment.eventId),
                    new Pair(AmplitudeWrapper.EventProperty.EVENTCATEGORY, eventFragment.eventCategory),
                    new Pair(AmplitudeWrapper.EventProperty.ISFOLLOWED, Boolean.FALSE)
            };

            // ISFOLLOWED is fixed to false, and the reload then refreshes isFollowed and the
            // action button from the server's attendance.
            AmplitudeWrapper.INSTANCE.trackEvent(69, MapsKt.mapOf(arr));
            eventFragment.loadEvent(false);
        } else {
            // On failure nothing is reloaded, so the page keeps showing the previous attendance
            // state.
            Context main = NativeAndroidLayerApplication.Companion.getInstance().getMainActivity();
            String msg = main.getString(2131951901);
            Intrinsics.checkNotNullExpressionValue(msg, "context.getString(R.stri\u2026l_error_an_error_occured)");
            ToastUtils.show(Toast.LENGTH_LONG, msg);
        }
        return Unit.INSTANCE;
    }
}
