/*
 * Binds the LinearLayout-rooted dialog layout to nine child views, among them a
 * SwipeRefreshLayout, a RecyclerView, a ProgressBar and a ConstraintLayout. inflate hands the new
 * root to bind. bind checks each id in a fixed order and either throws at the first one that is
 * absent or builds the binding through the constructor. Callers then use the final fields and
 * getRoot, and the binding keeps no state beyond those references.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_customization_dialog, looked up by id as a generated view binding does. */
public final class FragmentUserProfileCustomizationDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button backButton;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout toolbarLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout emptyLayout;

    /**
     * Takes ten references by position and checks none of them. The two Button arguments share a
     * type, so swapping them still compiles but wires the back and close fields to the wrong
     * views.
     */
    public FragmentUserProfileCustomizationDialogBinding(@NonNull LinearLayout rootView, @NonNull Button backButton, @NonNull Button closeButton, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView, @NonNull LinearLayout toolbarLayout, @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar, @NonNull TextView titleText, @NonNull ConstraintLayout emptyLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarLayout;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The field is final, so every call returns the same root instance that bind received.
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileCustomizationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root has no container layout params until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileCustomizationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater call and done below. With attachToParent true,
        // parent must not be null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_user_profile_customization_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileCustomizationDialogBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, when a break leaves the block, it names the first
        // view that could not be found.
        int id;
        missingId: {
            id = R.id.fragment_user_profile_customization_dialog_back_button;
            // Lookups search below rootView only. A child of the wrong class under this id fails
            // the typed assignment with ClassCastException rather than reaching the missing-view
            // path.
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_dialog_close_button;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_dialog_swipe_refresh;
            // SwipeRefreshLayout and RecyclerView come from their own androidx libraries, so the
            // layout must use those classes under these ids for the assignments to succeed.
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_dialog_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_dialog_toolbar_layout;
            LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_dialog_content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_dialog_progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_dialog_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_dialog_empty_layout;
            ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            // All nine views were found. The root cast throws ClassCastException if the layout's
            // root is not a LinearLayout.
            return new FragmentUserProfileCustomizationDialogBinding((LinearLayout) rootView, backButton, closeButton, swipeRefresh, recyclerView, toolbarLayout, contentLayout, progressBar, titleText, emptyLayout);
        }
        // Example: a layout that has both buttons but no swipe-refresh view breaks out at the
        // third lookup. The exception text is then the fixed prefix plus the swipe_refresh
        // resource name in package:type/entry form.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
