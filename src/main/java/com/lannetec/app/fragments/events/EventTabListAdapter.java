/*
 * Binds a mixed list of Event objects and String headers into one card layout, and switches each
 * row between a full event card and a plain header text. For an event it sets the name, start
 * time, category and the badge, label and status visibility at once. It then asks GroupHandler for
 * the event's group, and the asynchronous callback loads the event image (or the group banner
 * instead) and, when enabled, the group icon. Each group request's Cancelable is appended to
 * pendingJobs. showDetails is read inside that callback, so its value when the group arrives
 * decides whether the icon shows.
 */
package com.lannetec.app.fragments.events;

import B4.Analytics;

import F5.EventClickListener;

import Y4.ActivityProvider;

import Z5.AnalyticsTracker;

import a4.StringFormatter;

import a6.GroupHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import b4.Logger;

import b6.AppLogger;

import com.lannetec.app.NativeAndroidLayerApplication;
import com.lannetec.app.R;
import com.lannetec.app.api.objects.response.events.Event;

import f6.v_2;

import i0.A_2;
import i0.W_2;

import java.util.ArrayList;

import l7.Cancelable;

import n5.Group;

import t6.i_2;

import x5.EventCardBinding;

public final class EventTabListAdapter extends A_2 {
    /**
     * Items are expected to be Event or String; any other type only logs an error with the class
     * name and leaves the holder's views untouched.
     */
    public final ArrayList items;
    public final String logTag = "EventTabListAdapter";
    /**
     * Receives the Cancelable returned by every GroupHandler request made while binding, so it
     * grows by one entry per bound event row.
     */
    public final ArrayList pendingJobs;
    /**
     * Read when a group result arrives; true together with a non-null group shows the group icon
     * container, otherwise the container is hidden.
     */
    public boolean showDetails;

    public EventTabListAdapter(ArrayList<Object> items) {
        i_2.e("items", items);
        this.items = items;
        this.pendingJobs = new ArrayList();
    }

    /**
     * Wraps one inflated EventCardBinding; header and event rows share this layout, so a recycled
     * holder can switch from one kind to the other.
     */
    public final class EventCardFragmentViewHolder extends W_2 {
        public static final int $stable = 0;
        public final EventCardBinding binding;
        Event boundEvent;

        public EventCardFragmentViewHolder(EventCardBinding binding) {
            super(binding.root);
            i_2.e("binding", binding);
            this.binding = binding;
        }
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final void h(W_2 viewHolder, int position) {
        boolean unknownCategory;
        EventCardFragmentViewHolder holder = (EventCardFragmentViewHolder) viewHolder;
        Logger logger = AppLogger.logger;
        AppLogger.debug(this.logTag, StringFormatter.surround(position, "EventTabListAdapter():onBindViewHolder(position=", ")"));
        Object item = this.items.get(position);
        i_2.d("items[position]", item);
        // Starts at 8 (GONE) and becomes 0 (VISIBLE) only when the event has a label.
        int labelVisibility = 8;
        if (item instanceof Event) {
            ArrayList jobs = this.pendingJobs;
            String tag = this.logTag;
            EventCardBinding binding = holder.binding;
            EventTabListAdapter adapter = this;
            Event event = (Event) item;
            holder.boundEvent = event;
            AppLogger.debug(tag, "Event: " + event.getName());
            // A recycled holder may last have shown a header, so the card and header visibilities
            // are both set explicitly here.
            binding.card.setVisibility(0);
            binding.headerText.setVisibility(8);
            // The listener flips the status indicator each time the event reports a new active
            // value; it writes to this holder's binding while the holder still shows this event.
            event.setStatusListener(active -> {
                if (holder.boundEvent != event) {
                    return v_2.a;
                }
                binding.statusIndicator.setVisibility((Boolean) active ? 0 : 8);
                return v_2.a;
            });
            binding.badge.setVisibility(event.hasBadge() ? 0 : 8);
            TextView label = binding.label;
            if (event.hasLabel()) {
                labelVisibility = 0;
            }
            label.setVisibility(labelVisibility);
            NativeAndroidLayerApplication instance = NativeAndroidLayerApplication.instance;
            String category = event.getCategoryName(ActivityProvider.get().getContext());
            // An empty category name counts as unknown: it is logged with the event id and
            // replaced by the localized events_category_other string. For example, an event whose
            // getCategoryName returns "" shows that string.
            if (category.length() == 0) {
                AppLogger.error(adapter.logTag, Analytics.join("EventTabListAdapter():EventCardFragmentViewHolder:bind() - Event ", event.getId(), " has an unknown category"), null);
                unknownCategory = true;
            } else {
                unknownCategory = false;
            }
            if (unknownCategory) {
                category = ActivityProvider.get().getContext().getString(R.string.events_category_other);
                i_2.d("NativeAndroidLayerApplic\u2026ng.events_category_other)", category);
            }
            binding.categoryText.setText(category);
            // The lookup is asynchronous, so all image work happens in the callback: the loading
            // indicator is shown first and hidden when the chosen image finishes loading.
            Cancelable call = GroupHandler.INSTANCE.getGroup(event.getGroupId(), result -> {
                if (holder.boundEvent != event) {
                    return v_2.a;
                }
                Group group = (Group) result;
                binding.imageLoading.setVisibility(0);
                String imageUrl = event.getImageUrl();
                ImageView eventImage = binding.eventImage;
                // The event's own image wins; the group banner is used only when the event has no
                // image URL and a group came back. With neither, the image is cleared and the
                // loading indicator is hidden.
                if (imageUrl != null) {
                    ArrayList requests = AnalyticsTracker.requests;
                    AnalyticsTracker.loadImage(event.getImageUrl(), eventImage, loaded -> {
                        binding.imageLoading.setVisibility(8);
                        return v_2.a;
                    });
                } else if (group != null) {
                    ArrayList requests = AnalyticsTracker.requests;
                    AnalyticsTracker.loadImage(group.getBannerUrl(), eventImage, loaded -> {
                        binding.imageLoading.setVisibility(8);
                        return v_2.a;
                    });
                } else {
                    eventImage.setImageDrawable(null);
                    binding.imageLoading.setVisibility(8);
                }
                boolean showGroupIcon = adapter.showDetails;
                View iconContainer = binding.groupIconContainer;
                if (showGroupIcon && group != null) {
                    iconContainer.setVisibility(0);
                    ArrayList requests = AnalyticsTracker.requests;
                    AnalyticsTracker.loadImage(group.getIconUrl(), binding.groupIcon, loaded -> v_2.a);
                } else {
                    iconContainer.setVisibility(8);
                }
                return v_2.a;
            });
            jobs.add(call);
            binding.titleText.setText(event.getName());
            binding.dateText.setText(Event.formatTime(event.getStartTime()));
            binding.card.setOnClickListener(new EventClickListener(0, item));
        } else if (item instanceof String) {
            AppLogger.debug(this.logTag, "Header: " + item);
            EventCardBinding headerBinding = holder.binding;
            holder.boundEvent = null;
            headerBinding.card.setVisibility(8);
            headerBinding.headerText.setVisibility(0);
            headerBinding.headerText.setText((String) item);
        } else {
            String tag = this.logTag;
            String message = "EventTabListAdapter():EventCardFragmentViewHolder:bind() - Unknown item type: ".concat(item.getClass().getName());
            AppLogger.error(tag, message, null);
        }
    }

    @Override
    public final W_2 i(ViewGroup parent, int viewType) {
        i_2.e("parent", parent);
        Logger logger = AppLogger.logger;
        AppLogger.debug(this.logTag, "EventTabListAdapter():onCreateViewHolder()");
        return new EventCardFragmentViewHolder(EventCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }
}
