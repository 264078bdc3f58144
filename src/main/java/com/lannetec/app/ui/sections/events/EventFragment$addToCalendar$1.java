/*
 * Handles the Boolean result of adding the event to the calendar. On true it reports the follow,
 * reloads the event without a page-view report and, when the cached group allows joining, opens a
 * join-group fragment. On false it shows an error toast.
 */
package com.lannetec.app.ui.sections.events;

import android.widget.Toast;
import android.content.Context;
import android.os.Bundle;

import kotlin.Pair;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import com.lannetec.app.api.data.groups.Group;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import analytics.AmplitudeWrapper;
import app.files.ToastUtils;

import com.lannetec.app.core.NativeAndroidLayerApplication;

final class EventFragment$addToCalendar$1 extends Lambda implements Function1 {
    public final EventFragment fragment;
    public EventFragment$addToCalendar$1(EventFragment eventFragment) {
        super(1);
        this.fragment = eventFragment;
    }
    @Override
    public final Object invoke(Object obj) {
        boolean success = ((Boolean) obj).booleanValue();
        EventFragment eventFragment = this.fragment;
        // The analytics report fixes ISFOLLOWED to true rather than reading isFollowed, which
        // still holds the value from before the reload.
        if (success) {
            Pair[] params = { new Pair(AmplitudeWrapper.EventProperty.EVENTID, eventFragment.eventId),
                    new Pair(AmplitudeWrapper.EventProperty.EVENTCATEGORY, eventFragment.eventCategory), new Pair(AmplitudeWrapper.EventProperty.ISFOLLOWED, Boolean.TRUE) };
            AmplitudeWrapper.INSTANCE.trackEvent(68, MapsKt.mapOf(params));
            // The reload is asynchronous, so the group read next is still the one from the
            // previous load. If that group fetch failed, group is null and no join prompt appears.
            eventFragment.loadEvent(false);
            Group group = eventFragment.group;
            if (group != null && group.canJoinGroup()) {
                EventJoinGroupFragment eventJoinGroupFragment = new EventJoinGroupFragment();
                Bundle bundle = new Bundle();
                bundle.putString("groupId", eventFragment.groupId);
                Group group2 = eventFragment.group;
                bundle.putString("groupName", group2 != null ? group2.getName() : null);
                Group group3 = eventFragment.group;
                bundle.putString("iconUrl", group3 != null ? group3.getIconUrl() : null);
                Group group4 = eventFragment.group;
                // isOpen is true only when the privacy string equals "open". areEqual also handles
                // a null group or null privacy, which give false.
                bundle.putBoolean("isOpen", Intrinsics.areEqual(group4 != null ? group4.getPrivacy() : null, "open"));
                eventJoinGroupFragment.setArguments(bundle);
                eventJoinGroupFragment.show(eventFragment.getParentFragmentManager(), null);
            }
        } else {
            // The failure path reports nothing to analytics and does not reload. It only shows the
            // error string as a toast through AnalyticsTracker.showToast.
            Context context = NativeAndroidLayerApplication.Companion.getInstance().getMainActivity();
            String string = context.getString(2131951901);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026l_error_an_error_occured)");
            ToastUtils.show(Toast.LENGTH_LONG, string);
        }
        return Unit.INSTANCE;
    }
}
