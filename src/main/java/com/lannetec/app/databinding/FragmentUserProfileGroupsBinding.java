/*
 * Wraps the view tree of a layout whose LinearLayout root holds six required children: two
 * LinearLayouts, a Button and three TextViews. Both inflate overloads build the tree and pass its
 * root to bind. bind looks up each child by id in a fixed order and returns a holder of final
 * fields once all are found. Otherwise it throws a NullPointerException naming the first id that
 * resolved to nothing. The binding keeps no other state, so each newly inflated tree needs its own
 * binding.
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

/** Views of R.layout.fragment_user_profile_groups, looked up by id as a generated view binding does. */
public final class FragmentUserProfileGroupsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView footerView;

    /**
     * Stores the views without checks; bind verifies each one before calling this. firstLayout and
     * secondLayout share a type, as do the three TextViews, so a swapped argument would compile.
     */
    public FragmentUserProfileGroupsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstLayout, @NonNull Button actionButton, @NonNull LinearLayout secondLayout, @NonNull TextView subtitleView, @NonNull TextView titleView, @NonNull TextView footerView) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.actionButton = actionButton;
        this.secondLayout = secondLayout;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileGroupsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent but is told not to attach, so it can derive layout params from
        // it; attaching happens below and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_user_profile_groups, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileGroupsBinding bind(@NonNull View rootView) {
        int id;
        // A null result breaks out of this labeled block, skipping every later lookup and the
        // return, with id left on the id that was not found.
        missingId: {
            id = R.id.fragment_user_profile_groups_first_layout;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_groups_action_button;
            // findChildViewById's generic result is cast on assignment, so a non-Button view under
            // this id throws ClassCastException instead of taking the missing-view path.
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_groups_second_layout;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_groups_subtitle_view;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_groups_title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_groups_footer_view;
            // This is the last lookup; passing it means all six children were found.
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            // The cast requires the root to be a LinearLayout.
            return new FragmentUserProfileGroupsBinding((LinearLayout) rootView, firstLayout, actionButton, secondLayout, subtitleView, titleView, footerView);
        }
        // The error text carries the full resource name of the missing id, so the message names
        // the view rather than a bare number.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
