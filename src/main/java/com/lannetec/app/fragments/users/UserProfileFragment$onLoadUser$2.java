/*
 * Listens to the header image load. Success and error both hide the progress bar, so it never
 * stays visible after a load ends. Once the binding is gone, nothing happens.
 */
package com.lannetec.app.fragments.users;

import V4.ImageLoadCallback;

import android.view.View;
import android.widget.ProgressBar;

public final class UserProfileFragment$onLoadUser$2 implements ImageLoadCallback {
    public final UserProfileFragment fragment;

    public UserProfileFragment$onLoadUser$2(final UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        if (this.fragment.binding != null) {
            ((ProgressBar) this.fragment.binding.imageProgress).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onError() {
        if (this.fragment.binding != null) {
            ((ProgressBar) this.fragment.binding.imageProgress).setVisibility(View.GONE);
        }
    }
}
