/*
 * Binds one grid tile layout holding an image and a title. inflate reads the layout and passes the
 * root to bind. bind looks up the image and then the title with View.findViewById, and throws a
 * NullPointerException naming the first id it cannot resolve.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * Views of one world tile in the hot-worlds grid (fragment_world_item_width_constrained.xml).
 */
public final class FragmentWorldItemWidthConstrainedBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, unlike the public child fields.
     */
    private final LinearLayout rootView;
    public final ImageView image;
    public final TextView title;

    public FragmentWorldItemWidthConstrainedBinding(LinearLayout rootView, ImageView image, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentWorldItemWidthConstrainedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_world_item_width_constrained, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentWorldItemWidthConstrainedBinding bind(View rootView) {
        // Starting id at the image's resource id means the error message is correct even if the
        // very first lookup fails.
        int id = R.id.world_grid_image;
        missingId: {
            // View.findViewById also checks the root itself, so a matching id on the root would
            // satisfy this lookup.
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }
            id = R.id.world_grid_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            return new FragmentWorldItemWidthConstrainedBinding((LinearLayout) rootView, image, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
