/*
 * Binds the badges section layout, a LinearLayout root holding two nested layouts, a button and a
 * text view. inflate creates and optionally attaches the tree, then bind finds the four children
 * by id in a fixed order and builds the binding; the first absent child aborts with a
 * NullPointerException naming its resource.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_badges, looked up by id as a generated view binding does. */
public final class FragmentUserProfileBadgesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final Button button;
    @NonNull
    public final TextView textView;

    /**
     * Stores references only; the constructor does no lookup, so it can build a binding around
     * views created elsewhere.
     */
    public FragmentUserProfileBadgesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull LinearLayout contentLayout, @NonNull Button button, @NonNull TextView textView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.button = button;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileBadgesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileBadgesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false attach flag keeps inflate's result as the layout root, which bind needs
        // because it casts that root to LinearLayout; a true attachToParent needs a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.fragment_user_profile_badges, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileBadgesBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so on a break id names the view that was missing;
        // e.g. a missing button leaves id at the button id and the text view is not searched.
        missingId: {
            id = R.id.fragment_user_profile_badges_root_layout;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_badges_content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_badges_button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_badges_text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            return new FragmentUserProfileBadgesBinding((LinearLayout) rootView, rootLayout, contentLayout, button, textView);
        }
        // Reached only via a break, since the block's last statement returns.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
