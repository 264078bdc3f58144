/*
 * Binds a bio_link_row root to its icon, its editable link text and its remove button. Both
 * inflate overloads end in bind, which finds all three children or throws a NullPointerException
 * naming the missing one. The public constructor takes the views as given, without checks.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.bio_link_row, looked up by id as a generated view binding does. */
public final class BioLinkRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView linkIcon;
    @NonNull
    public final EditText linkText;
    @NonNull
    public final ImageButton removeButton;

    /**
     * Arguments are stored as they are; nothing here checks them for null.
     */
    public BioLinkRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView linkIcon, @NonNull EditText linkText, @NonNull ImageButton removeButton) {
        this.rootView = rootView;
        this.linkIcon = linkIcon;
        this.linkText = linkText;
        this.removeButton = removeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BioLinkRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BioLinkRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is built without being attached, then added to parent only when attachToParent
        // is true; that case needs a non-null parent.
        View root = inflater.inflate(R.layout.bio_link_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BioLinkRowBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block to the throw, skipping the return. The
        // children are tried in the order icon, text, remove.
        missingId: {
            id = R.id.bio_link_row_icon;
            ImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
            if (linkIcon == null) {
                break missingId;
            }
            id = R.id.bio_link_row_text;
            EditText linkText = ViewBindings.findChildViewById(rootView, id);
            if (linkText == null) {
                break missingId;
            }
            id = R.id.bio_link_row_remove;
            ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
            if (removeButton == null) {
                break missingId;
            }
            // Reached only when all three views exist. A root that is not a LinearLayout throws
            // ClassCastException here.
            return new BioLinkRowBinding((LinearLayout) rootView, linkIcon, linkText, removeButton);
        }
        // id still holds the failed lookup. For example, a row with an icon and text but no remove
        // button fails with a message ending in id/bio_link_row_remove.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
