package com.lannetec.app.fragments.search;

import android.view.View;

import f6.Unit;

import s6.Function1;

import t6.Lambda;

import x5.EventListItemBinding;

/**
 * Runs when the event's own image load finishes; whatever Boolean it gets, it hides the row's
 * loading indicator that EventGroupCallback made visible before starting the load.
 */
final class EventImageCallback extends Lambda implements Function1 {
    public final EventListItemBinding binding;

    public EventImageCallback(EventListItemBinding binding) {
        super(1);
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        // Hide loading indicator
        binding.loadingIndicator.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
