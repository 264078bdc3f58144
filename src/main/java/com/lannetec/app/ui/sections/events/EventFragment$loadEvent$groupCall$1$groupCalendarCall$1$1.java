/*
 * Hides the header progress bar once the image request into eventImage finishes, with the same
 * action on success and on failure.
 */
package com.lannetec.app.ui.sections.events;

import android.view.View;
import com.squareup.picasso.Callback;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.databinding.EventBinding;

public final class EventFragment$loadEvent$groupCall$1$groupCalendarCall$1$1 implements Callback {
    public final EventFragment fragment;

    public EventFragment$loadEvent$groupCall$1$groupCalendarCall$1$1(EventFragment eventFragment) {
        this.fragment = eventFragment;
    }

    /**
     * Both outcomes do the same thing, so the spinner clears whether or not the image arrived.
     */
    @Override
    public final void onSuccess() {
        EventBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onError(Exception e) {
        EventBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        binding.progressBar.setVisibility(View.GONE);
    }
}
