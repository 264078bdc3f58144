/*
 * Supplies event rows to a list view: the fragment and its search callback fill the public events
 * list, getItemCount reports its size, and onBindViewHolder fills each inflated row from the event
 * at that position. Binding sets the badges, date text, title and click handler directly. It then
 * asks the group handler for the event's group, and EventGroupCallback later loads the images into
 * the same row binding.
 */
package com.lannetec.app.fragments.search;

import Y4.ActivityProvider;

import a4.StringFormatter;

import a6.GroupHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b6.AppLogger;

import com.lannetec.app.api.objects.response.events.Event;

import i0.RecyclerAdapter;
import i0.RecyclerViewHolder;

import I5.EventClickListener;

import java.util.ArrayList;

import t6.Intrinsics;

import x5.EventListItemBinding;

/**
 * Adapter for the list of events.
 */
public final class EventListAdapter extends RecyclerAdapter {
    public final String tag = "EventListAdapter";
    /**
     * Shared with EventListFragment.clear and SearchResultCallback, which change it directly and
     * send the change notifications themselves; the adapter only reads it.
     */
    public final ArrayList<Event> events = new ArrayList<>(0);

    /**
     * View holder for each event item.
     */
    public final class EventListViewHolder extends RecyclerViewHolder {
        static public final int viewType = 0;

        public final EventListItemBinding binding;

        public EventListViewHolder(EventListItemBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter("binding", binding);
            this.binding = binding;
        }
    }

    public EventListAdapter() {
    }

    @Override
    public int getItemCount() {
        return this.events.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter("parent", parent);

        AppLogger.log(tag, "EventListAdapter():onCreateViewHolder()");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        EventListItemBinding binding = EventListItemBinding.inflate(inflater, parent);
        return new EventListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates EventListViewHolder
        // instances.
        EventListAdapter.EventListViewHolder vh = (EventListAdapter.EventListViewHolder) holder;

        AppLogger.log(tag, StringFormatter.format(position, "EventListAdapter():onBindViewHolder(position=", ")"));

        // Get event and bind data to the view holder
        Event event = events.get(position);
        Intrinsics.checkNotNullExpressionValue("events[position]", event);

        AppLogger.log(tag, "EventListAdapter():EventListViewHolder:bind(event=" + event.getTitle() + ")");

        EventListItemBinding binding = vh.binding;
        // The row remembers the event it shows, so late callbacks for an earlier one leave it alone.
        binding.root.setTag(event);

        // Set up badges
        event.observeFlag(new EventVisibilityCallback(binding, event));
        binding.liveBadge.setVisibility(event.isLive() ? View.VISIBLE : View.GONE);
        binding.featuredBadge.setVisibility(event.isFeatured() ? View.VISIBLE : View.GONE);

        // Set contextual date text for the event
        String contextualDate = event.getDateText(ActivityProvider.getInstance().getContext());
        // The contextual date goes into the title view, while the event's own title goes into
        // nameText below.
        binding.title.setText(contextualDate);

        // Use the group to fetch the icon and image:
        String groupId = event.getGroupId();
        // The image, the loading indicator and the group avatar are set later by
        // EventGroupCallback once the group lookup answers; a null group hides the avatar.
        GroupHandler.instance.fetchGroup(groupId, new EventGroupCallback(binding, event));

        // Display the event name, date, and clickability
        binding.nameText.setText(event.getTitle());
        binding.dateText.setText(Event.formatStartTime(event.getStartsAt()));

        // The listener gets the bound event, so a recycled row opens the event it currently shows.
        binding.container.setOnClickListener(new EventClickListener(event, 1));
    }
}
