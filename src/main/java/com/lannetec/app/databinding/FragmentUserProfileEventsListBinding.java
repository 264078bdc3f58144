/*
 * Wraps the view tree of a layout whose LinearLayout root holds three required children: a
 * TextView, a LinearLayout and an ImageButton. Both inflate overloads build the tree and pass its
 * root to bind. bind looks up the three children in order and returns a holder only if all are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_events_list, looked up by id as a generated view binding does. */
public final class FragmentUserProfileEventsListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageButton imageButton;

    /**
     * Stores the views without checks; bind verifies them before calling this.
     */
    public FragmentUserProfileEventsListBinding(@NonNull LinearLayout rootView, @NonNull TextView textView, @NonNull LinearLayout contentLayout, @NonNull ImageButton imageButton) {
        this.rootView = rootView;
        this.textView = textView;
        this.contentLayout = contentLayout;
        this.imageButton = imageButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileEventsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileEventsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent but is told not to attach, so it can derive layout params from
        // it; the root is added only when attachToParent is true, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_user_profile_events_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileEventsListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the first absent view;
        // for example, if the text view is found but the content layout is not, the image button
        // is never searched for.
        missingId: {
            id = R.id.fragment_user_profile_events_list_text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_events_list_content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_events_list_image_button;
            // The view under this id must be an ImageButton or a subclass, or the assignment
            // throws ClassCastException.
            ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }
            return new FragmentUserProfileEventsListBinding((LinearLayout) rootView, textView, contentLayout, imageButton);
        }
        // The message appends the full resource name of the missing id.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
