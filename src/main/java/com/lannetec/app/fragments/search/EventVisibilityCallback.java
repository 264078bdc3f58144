package com.lannetec.app.fragments.search;

import android.view.View;

import com.lannetec.app.api.objects.response.events.Event;

import f6.Unit;

import s6.Function1;

import t6.Lambda;

import x5.EventListItemBinding;

/**
 * Shows the row's pinned badge when invoked with true and hides it with GONE, so it takes no
 * space, on false; the argument must be a non-null Boolean or the cast and unboxing throw.
 */
final class EventVisibilityCallback extends Lambda implements Function1 {
    public final EventListItemBinding binding;
    public final Event item;

    public EventVisibilityCallback(EventListItemBinding binding, Event item) {
        super(1);
        this.binding = binding;
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean visible = ((Boolean) obj).booleanValue();
        if (binding.root.getTag() != item) {
            return Unit.INSTANCE;
        }

        binding.pinnedBadge.setVisibility(visible ? View.VISIBLE : View.GONE);

        return Unit.INSTANCE;
    }
}
