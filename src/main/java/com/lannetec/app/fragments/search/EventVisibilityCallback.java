package com.lannetec.app.fragments.search;

import android.view.View;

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

    public EventVisibilityCallback(EventListItemBinding binding) {
        super(1);
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean visible = ((Boolean) obj).booleanValue();

        binding.pinnedBadge.setVisibility(visible ? View.VISIBLE : View.GONE);

        return Unit.INSTANCE;
    }
}
