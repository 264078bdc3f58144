/*
 * Wraps a ConstraintLayout root whose layout must contain an icon, an empty-state text, a loading
 * indicator and a loading text. bind verifies those four children one by one. If all exist, it
 * returns a binding that keeps only the root. Otherwise it throws a NullPointerException naming
 * the first missing ID.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyStateBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public EmptyStateBinding2(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Checks the required child views of an inflated layout and binds it.
     */
    @NonNull
    public static EmptyStateBinding2 bind(@NonNull View rootView) {
        int id;
        // The order of checks decides which ID is named when several are missing: empty_icon
        // first, loading_text last.
        missingId: {
            id = R.id.empty_icon;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.loading_indicator;
            ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.loading_text;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            // The four children are only checked here; the cast throws ClassCastException if the
            // view is not a ConstraintLayout.
            return new EmptyStateBinding2((ConstraintLayout) rootView);
        }
        // getResourceName turns the missing ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
