/*
 * Binds events to small event cards for a list. a reports how many events are held. i inflates the
 * card layout and collects its views into an EventItemSmallBinding inside a view holder. h fills a
 * holder for one position: badge visibility, the pinned and live labels, title, subtitle, date and
 * a click listener. It also starts a group fetch whose callback loads the card image.
 */
package com.lannetec.app.fragments.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import application.ActivityProvider;

import com.lannetec.app.api.objects.response.events.Event;

import databinding.EventItemSmallBinding;

import eventactions.EventClickListener;

import i0.A_2;
import i0.W_2;

import logging.AppLogger;

import managers.GroupHandler;

import java.util.ArrayList;

public final class EventListFeedAdapter extends A_2 {
    /**
     * The list that a and h read. Positions passed to h range from 0 to size minus 1.
     */
    public final ArrayList events = new ArrayList();
    public final String logTag = "EventListFeedAdapter";

    /**
     * Holds one card's binding so h can reach its views without looking them up again.
     */
    public final class EventItemSmallViewHolder extends W_2 {
        public final EventItemSmallBinding binding;

        public EventItemSmallViewHolder(EventItemSmallBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    @Override
    public final int a() {
        return this.events.size();
    }

    @Override
    public final void h(W_2 holder, int position) {
        EventItemSmallViewHolder eventViewHolder = (EventItemSmallViewHolder) holder;
        AppLogger.log(logTag, "EventListFeedAdapter():onBindViewHolder(position=" + position + ")");
        Object obj = events.get(position);
        Event event = (Event) obj;
        EventItemSmallBinding binding = eventViewHolder.binding;
        // The badge follows the event's visibility through BindVisibilityCallback rather than
        // being set here.
        event.observeVisibility(new BindVisibilityCallback(binding));
        // Each label is shown (VISIBLE) only when the matching flag is set, and removed (GONE)
        // otherwise.
        binding.pinnedLabel.setVisibility(event.isPinned() ? 0 : 8);
        binding.liveLabel.setVisibility(event.isLive() ? 0 : 8);
        String label = event.getLabel(ActivityProvider.getApplication().getMainActivity());
        binding.title.setText(label);
        // The image is loaded only when the group fetch calls back. GroupBindCallback prefers the
        // event's own icon.
        GroupHandler.instance.fetchGroup(event.getGroupId(), new GroupBindCallback(event, binding));
        binding.subtitle.setText(event.getSubtitle());
        // The raw timestamp is formatted by Event.formatTimestamp before it is shown.
        String prettyDate = Event.formatTimestamp(event.getTimestamp());
        binding.date.setText(prettyDate);
        binding.card.setOnClickListener(new EventClickListener(event, 0));
    }

    @Override
    public final W_2 i(ViewGroup parent, int viewType) {
        AppLogger.log(logTag, "EventListFeedAdapter():onCreateViewHolder()");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558471, parent, false);
        int viewId = 2131361864;
        TextView badge = (TextView) e7.d_2.f(itemView, 2131361864);
        if (badge == null) {
            String id = itemView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(id));
        }
        viewId = 2131361911;
        // This view and the three LinearLayouts below are only checked for presence and are not
        // passed to the binding.
        if (((ImageView) e7.d_2.f(itemView, 2131361911)) != null) {
            viewId = 2131361961;
            TextView title = (TextView) e7.d_2.f(itemView, 2131361961);
            if (title == null) {
                String id = itemView.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(id));
            }
            viewId = 2131362151;
            CardView card = (CardView) e7.d_2.f(itemView, 2131362151);
            if (card == null) {
                String id = itemView.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(id));
            }
            viewId = 2131362157;
            TextView date = (TextView) e7.d_2.f(itemView, 2131362157);
            if (date == null) {
                String id = itemView.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(id));
            }
            viewId = 2131362163;
            ImageView image = (ImageView) e7.d_2.f(itemView, 2131362163);
            if (image == null) {
                String id = itemView.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(id));
            }
            viewId = 2131362164;
            if (((LinearLayout) e7.d_2.f(itemView, 2131362164)) == null) {
                String id = itemView.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(id));
            }
            viewId = 2131362178;
            if (((LinearLayout) e7.d_2.f(itemView, 2131362178)) == null) {
                String id = itemView.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(id));
            }
            viewId = 2131362179;
            if (((LinearLayout) e7.d_2.f(itemView, 2131362179)) == null) {
                String id = itemView.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(id));
            }
            viewId = 2131362180;
            TextView subtitle = (TextView) e7.d_2.f(itemView, 2131362180);
            if (subtitle == null) {
                String id = itemView.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(id));
            }
            viewId = 2131362187;
            TextView pinnedLabel = (TextView) e7.d_2.f(itemView, 2131362187);
            if (pinnedLabel == null) {
                String id = itemView.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(id));
            }
            viewId = 2131362477;
            TextView liveLabel = (TextView) e7.d_2.f(itemView, 2131362477);
            if (liveLabel != null) {
                // The root is cast to ConstraintLayout, so the card layout's root must be that
                // type.
                EventItemSmallBinding eventItemSmallBinding = new EventItemSmallBinding((ConstraintLayout) itemView, badge, title, card, date, image, subtitle, pinnedLabel, liveLabel);
                return new EventItemSmallViewHolder(eventItemSmallBinding);
            }
            String id = itemView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(id));
        }
        String id = itemView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

    public EventListFeedAdapter() {
        super();
    }
}
