package com.lannetec.app.fragments.search;

import android.view.View;

import f6.Unit;

import s6.Function1;

import t6.Lambda;

import x5.EventListItemBinding;

/**
 * Same as EventImageCallback but attached to the group-image fallback load: the Boolean outcome is
 * ignored and the row's loading indicator is hidden either way, so a failed load also clears it.
 */
final class EventImageFallbackCallback extends Lambda implements Function1 {
    public final EventListItemBinding binding;

    public EventImageFallbackCallback(EventListItemBinding binding) {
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
