/*
 * Hides the header progress bar once the image request into eventImage finishes, with the same
 * action on success and on failure.
 */
package com.lannetec.app.fragments.events;

import V4.ImageLoadCallback;

import t6.Intrinsics;

import x5.EventBinding;

public final class EventFragment$loadEvent$groupCall$1$groupCalendarCall$1$1 implements ImageLoadCallback {
    public final EventFragment fragment;

    public EventFragment$loadEvent$groupCall$1$groupCalendarCall$1$1(EventFragment eventFragment) {
        this.fragment = eventFragment;
    }

    /**
     * Both outcomes do the same thing, so the spinner clears whether or not the image arrived.
     */
    @Override
    public final void onLoadSuccess() {
        EventBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        binding.progressBar.setVisibility(8);
    }

    @Override
    public final void onLoadFailure() {
        EventBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        binding.progressBar.setVisibility(8);
    }
}
