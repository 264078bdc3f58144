/*
 * Binds a layout whose only required child is one image, found under upgrade_banner_image and
 * exposed as extraView. bind looks it up and throws a NullPointerException naming that id when it
 * is absent. Otherwise it wraps the LinearLayout root and the image.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * Views of the home feed's account upgrade banner (header_holder.xml).
 */
public final class HeaderHolderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView extraView;

    public HeaderHolderBinding(LinearLayout rootView, ImageView extraView) {
        this.rootView = rootView;
        this.extraView = extraView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HeaderHolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the inflated root, not the parent, comes back. A true
        // attachToParent then adds it, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.header_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HeaderHolderBinding bind(View rootView) {
        int id = R.id.upgrade_banner_image;
        missingId: {
            ImageView extraView = rootView.findViewById(id);
            if (extraView == null) {
                break missingId;
            }
            return new HeaderHolderBinding((LinearLayout) rootView, extraView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
