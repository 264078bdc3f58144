/*
 * Holds the root of badge_card and its four required children. inflate builds the view detached,
 * attaches it only on request, then hands the root to bind. bind resolves every child or throws,
 * so a binding from bind or inflate never holds a null view. The public constructor skips those
 * checks and stores whatever it is given.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.badge_card, looked up by id as a generated view binding does. */
public final class BadgeCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView description;

    public BadgeCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull ProgressBar progressBar, @NonNull TextView name, @NonNull TextView description) {
        this.rootView = rootView;
        this.image = image;
        this.progressBar = progressBar;
        this.name = name;
        this.description = description;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BadgeCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BadgeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false sizes the root for parent's layout params without adding it. A
        // true attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.badge_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BadgeCardBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block straight to the throw below. id always holds
        // the id being tried, so the error names the first view missing, checked in the order
        // image, progress, name, description.
        missingId: {
            id = R.id.badge_card_image;
            // findChildViewById searches the root's children, not the root view itself, and
            // returns null when none matches.
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.badge_card_progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.badge_card_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.badge_card_description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            // Reached only when all four lookups succeed. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new BadgeCardBinding((LinearLayout) rootView, image, progressBar, name, description);
        }
        // getResourceName gives the package:type/entry form, so a layout without the name view
        // fails with a message ending in id/badge_card_name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
