package com.lannetec.app.fragments.search;

import Z5.AnalyticsTracker;

import android.view.View;
import android.widget.ImageView;

import com.lannetec.app.api.objects.response.events.Event;

import de.hdodenhof.circleimageview.CircleImageView;

import f6.Unit;

import n5.Group;

import s6.Function1;

import t6.Lambda;

import x5.EventListItemBinding;

/**
 * Receives the group fetched for an event row, possibly null, and fills that row's images. The
 * loading indicator is shown first; then the event's own image is loaded if it has a URL,
 * otherwise the group's image, and each load's callback hides the indicator. With no event URL and
 * no group, nothing is loaded and the indicator is hidden at once. The group icon is loaded into the
 * avatar only when a group exists; otherwise the avatar is hidden.
 */
final class EventGroupCallback extends Lambda implements Function1 {
    public final EventListItemBinding binding;
    public final Event item;

    public EventGroupCallback(EventListItemBinding binding, Event item) {
        super(1);
        this.binding = binding;
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj) {
        Group group = (Group) obj;
        // The row now shows another event.
        if (binding.root.getTag() != item) {
            return Unit.INSTANCE;
        }

        // Show loading indicator before starting image loads
        binding.loadingIndicator.setVisibility(View.VISIBLE);

        // Load the event image (with group image as fallback)
        String eventImageUrl = item.getImageUrl();
        ImageView imageView = binding.image;
        if (eventImageUrl != null) {
            AnalyticsTracker.loadImage(item.getImageUrl(), imageView, new EventImageCallback(binding));
        } else if (group != null) {
            AnalyticsTracker.loadImage(group.getImageUrl(), imageView, new EventImageFallbackCallback(binding));
        } else {
            binding.loadingIndicator.setVisibility(View.GONE);
        }

        // Load the group icon, or hide it if not available
        CircleImageView avatarView = binding.avatar;
        if (group != null) {
            avatarView.setVisibility(View.VISIBLE);
            AnalyticsTracker.loadImage(group.getIconUrl(), avatarView, EventAvatarCallback.INSTANCE);
        } else {
            avatarView.setVisibility(View.GONE);
        }

        return Unit.INSTANCE;
    }
}
