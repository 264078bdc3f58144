/*
 * Receives the group fetch result. It shows the group name and stores the group, or hides the name
 * and clears the group on a null result. It then starts the event fetch either way, passing the
 * group so the event can fall back to its banner image. The event fetch's handle joins the
 * fragment's pendingCalls so F() can cancel it.
 */
package com.lannetec.app.ui.sections.events;

import android.view.View;
import app.events.EventManager;

import app.files.Logger;

import kotlin.Unit;


import retrofit2.Call;

import com.lannetec.app.api.data.groups.Group;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lannetec.app.databinding.EventBinding;

final class EventFragment$loadEvent$groupCall$1 extends Lambda implements Function1 {
    public final EventFragment fragment;
    public final boolean trackPageView;

    public EventFragment$loadEvent$groupCall$1(EventFragment eventFragment, boolean trackPageView) {
        super(1);
        this.fragment = eventFragment;
        this.trackPageView = trackPageView;
    }

    @Override
    public final Object invoke(Object obj) {
        Group group = (Group) obj;
        EventFragment eventFragment = this.fragment;
        EventBinding binding = eventFragment.binding;
        // With no binding the view was destroyed, so the result is dropped and no event fetch
        // starts.
        if (binding != null) {
            if (group != null) {
                binding.groupNameText.setText(group.getName());
                EventBinding binding2 = eventFragment.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.groupNameText.setVisibility(View.VISIBLE);
                eventFragment.group = group;
            } else {
                Logger.error(eventFragment.logTag, "Failed to load group with ID: " + eventFragment.groupId, null);
                EventBinding binding3 = eventFragment.binding;
                Intrinsics.checkNotNull(binding3);
                binding3.groupNameText.setVisibility(View.GONE);
                eventFragment.group = null;
            }
            // Both IDs are asserted non-null because loadEvent only starts the group fetch after
            // rejecting null or empty IDs.
            String groupId = eventFragment.groupId;
            Intrinsics.checkNotNull(groupId);
            String eventId = eventFragment.eventId;
            Intrinsics.checkNotNull(eventId);
            // The group passed here may be null after a failed group fetch, and the event callback
            // then has no banner to fall back on.
            EventFragment$loadEvent$groupCall$1$groupCalendarCall$1 callback = new EventFragment$loadEvent$groupCall$1$groupCalendarCall$1(eventFragment, group, trackPageView);
            Call fetchGroupEvent = EventManager.INSTANCE.fetchGroupCalendarEntry(callback, groupId, eventId);
            eventFragment.pendingCalls.add(fetchGroupEvent);
        }
        return Unit.INSTANCE;
    }
}
