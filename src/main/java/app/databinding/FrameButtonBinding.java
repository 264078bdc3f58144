package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs a FrameLayout root with its close button. getRoot hands out the frame, not the button, as
 * the view to add to a parent.
 */
public final class FrameButtonBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    public FrameButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageButton closeButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
