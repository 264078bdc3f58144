/*
 * Runs when a group fetch for an event card completes and picks which icon to load into the card
 * image. The event's own icon URL wins whenever it is not null. Otherwise the group's icon is
 * used, and a null group leaves the image unchanged.
 */
package com.lannetec.app.fragments.home;

import analytics.AnalyticsTracker;

import com.lannetec.app.api.objects.response.events.Event;

import databinding.EventItemSmallBinding;

import f6.v_2;

import groups.Group;

import s6.l_2;

import t6.j_2;

final class GroupBindCallback extends j_2 implements l_2 {
    public final Event event;
    public final EventItemSmallBinding binding;

    public GroupBindCallback(Event event, EventItemSmallBinding eventItemSmallBinding) {
        super(1);
        this.event = event;
        this.binding = eventItemSmallBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        Group group = (Group) obj;
        Event event = this.event;
        String iconUrl = event.getIconUrl();
        EventItemSmallBinding eventItemSmallBinding = this.binding;
        // Prefer the event's own icon, fall back to the group's icon
        if (iconUrl != null) {
            AnalyticsTracker.loadImage(event.getIconUrl(), eventItemSmallBinding.image, EventIconLoadedCallback.INSTANCE);
        } else if (group != null) {
            AnalyticsTracker.loadImage(group.getIconUrl(), eventItemSmallBinding.image, GroupIconLoadedCallback.INSTANCE);
        }
        return v_2.a;
    }
}
