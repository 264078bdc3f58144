/*
 * Receives the group fetch result. It shows the group name and stores the group, or hides the name
 * and clears the group on a null result. It then starts the event fetch either way, passing the
 * group so the event can fall back to its banner image. The event fetch's handle joins the
 * fragment's pendingCalls so F() can cancel it.
 */
package com.lannetec.app.fragments.events;

import a6.EventHandler;

import b6.AppLogger;

import f6.Unit;

import i.StringUtils;

import l7.Cancelable;

import n5.Group;

import s6.Function1;

import t6.Intrinsics;
import t6.Lambda;

import x5.EventBinding;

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
                binding2.groupNameText.setVisibility(0);
                eventFragment.group = group;
            } else {
                AppLogger.error(eventFragment.TAG, StringUtils.concat("Failed to load group with ID: ", eventFragment.groupId), null);
                EventBinding binding3 = eventFragment.binding;
                Intrinsics.checkNotNull(binding3);
                binding3.groupNameText.setVisibility(8);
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
            Cancelable fetchGroupEvent = EventHandler.fetchGroupEvent(groupId, eventId, callback);
            eventFragment.pendingCalls.add(fetchGroupEvent);
        }
        return Unit.INSTANCE;
    }
}
