/*
 * Image-load callback for the cover image. Whether the image loads or fails, it hides the
 * fragment's progress bar, which the load callback showed just before starting the load.
 */
package com.lannetec.app.fragments.worlds;

import imageloader.ImageLoadCallback;

import databinding.ReviewFormBinding;

public final class WorldFragment$onLoadWorld$1 implements ImageLoadCallback {
    public final WorldFragment fragment;

    public WorldFragment$onLoadWorld$1(WorldFragment worldFragment) {
        this.fragment = worldFragment;
    }

    /**
     * Both outcomes hide the bar the same way, so a failed image leaves no spinner on screen.
     */
    @Override
    public final void onImageFailed() {
        ReviewFormBinding binding = this.fragment.binding;
        ((android.widget.ProgressBar) binding.progressBar).setVisibility(8);
    }

    @Override
    public final void onImageLoaded() {
        ReviewFormBinding binding = this.fragment.binding;
        ((android.widget.ProgressBar) binding.progressBar).setVisibility(8);
    }
}
