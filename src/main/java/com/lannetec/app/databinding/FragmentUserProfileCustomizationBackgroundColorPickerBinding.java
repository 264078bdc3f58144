/*
 * Binds a LinearLayout-rooted layout to nine child views found by id, so callers reach them
 * through final fields instead of repeated lookups. Both inflate overloads end in bind. bind looks
 * the children up in a fixed order, stops at the first absent one and throws, and otherwise passes
 * every view to the constructor. The binding keeps only these references and holds no other state.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_customization_background_color_picker, looked up by id as a generated view binding does. */
public final class FragmentUserProfileCustomizationBackgroundColorPickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final View photoView;
    @NonNull
    public final View logoView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View bottomCard;
    @NonNull
    public final View topCard;
    @NonNull
    public final Button backButton;
    @NonNull
    public final LinearLayout actionLayout;
    /**
     * Holds the view found under the id ending in top_row.
     */
    @NonNull
    public final LinearLayout infoLayout;
    /**
     * Holds the view found under the id ending in bottom_row.
     */
    @NonNull
    public final FrameLayout bodyLayout;

    /**
     * Stores the given references unchanged, with no null or type checks. Only bind guarantees
     * that each one was actually found in the layout.
     */
    public FragmentUserProfileCustomizationBackgroundColorPickerBinding(@NonNull LinearLayout rootView, @NonNull View photoView, @NonNull View logoView, @NonNull TextView titleView, @NonNull View bottomCard, @NonNull View topCard, @NonNull Button backButton, @NonNull LinearLayout actionLayout, @NonNull LinearLayout infoLayout, @NonNull FrameLayout bodyLayout) {
        this.rootView = rootView;
        this.photoView = photoView;
        this.logoView = logoView;
        this.titleView = titleView;
        this.bottomCard = bottomCard;
        this.topCard = topCard;
        this.backButton = backButton;
        this.actionLayout = actionLayout;
        this.infoLayout = infoLayout;
        this.bodyLayout = bodyLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileCustomizationBackgroundColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the caller must add the returned root to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileCustomizationBackgroundColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the parent only lends layout params. The addView
        // below then requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_user_profile_customization_background_color_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileCustomizationBackgroundColorPickerBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so on a break it still holds the id of the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.fragment_user_profile_customization_background_color_picker_photo_view;
            // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
            // A view of another class under this id makes the typed assignments below throw
            // ClassCastException.
            View photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_background_color_picker_logo_view;
            View logoView = ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_background_color_picker_title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_background_color_picker_bottom_card;
            View bottomCard = ViewBindings.findChildViewById(rootView, id);
            if (bottomCard == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_background_color_picker_top_card;
            View topCard = ViewBindings.findChildViewById(rootView, id);
            if (topCard == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_background_color_picker_back_button;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_background_color_picker_top_row;
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_background_color_picker_bottom_row;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_background_color_picker_body;
            FrameLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeed. The cast throws ClassCastException if
            // the inflated root is not a LinearLayout.
            return new FragmentUserProfileCustomizationBackgroundColorPickerBinding((LinearLayout) rootView, photoView, logoView, titleView, bottomCard, topCard, backButton, actionLayout, infoLayout, bodyLayout);
        }
        // Example: if the logo view is absent, the break leaves id at the logo_view id, and the
        // message names that resource. Views checked after it are not reported, even if they are
        // missing too.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
