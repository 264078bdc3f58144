/*
 * Binds the frame_button layout, a FrameLayout root with one ImageButton under ID closeButton.
 * Both inflate overloads lead to bind. bind looks up the button and either wraps root and button
 * or throws naming the missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannetec.app.R;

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

    @NonNull
    public static FrameButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and never attaches, so no container supplies layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameButtonBinding bind(@NonNull View rootView) {
        // Only one child is required, so R.id.closeButton is used directly in both the lookup and
        // the message, with no id variable.
        ImageButton closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.closeButton)));
        }
        // The cast throws ClassCastException unless the root is a FrameLayout.
        return new FrameButtonBinding((FrameLayout) rootView, closeButton);
    }
}
