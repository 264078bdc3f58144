/*
 * Binds a LinearLayout-rooted color picker layout to thirteen child views: a back button, two text
 * views, three rows, three cards, a content container and three icons. inflate passes its root to
 * bind. bind looks each id up in a fixed order, throws naming the first missing one, or builds the
 * binding. Rows and cards are typed only as View, so the layout may use any class for them.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_customization_theme_color_picker, looked up by id as a generated view binding does. */
public final class FragmentUserProfileCustomizationThemeColorPickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button backButton;
    /**
     * Typed as TextView, so an EditText or any other TextView subclass under this id binds
     * successfully. Editing methods then need a cast by the caller.
     */
    @NonNull
    public final TextView inputField;
    @NonNull
    public final TextView titleText;
    /**
     * Typed as plain View, like the other rows and the cards below, so callers get only View
     * methods on these fields.
     */
    @NonNull
    public final View midRow;
    @NonNull
    public final View topRow;
    @NonNull
    public final View bottomRow;
    @NonNull
    public final View midCard;
    @NonNull
    public final View topCard;
    @NonNull
    public final View bottomCard;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final ImageView bottomIcon;
    @NonNull
    public final ImageView topIcon;
    @NonNull
    public final ImageView midIcon;

    /**
     * Parameter order differs between groups: rows and cards go mid, top, bottom, while icons go
     * bottom, top, mid. Six parameters share the View type, so a swap compiles silently and binds
     * the wrong view; this order must match the call at the end of bind.
     */
    public FragmentUserProfileCustomizationThemeColorPickerBinding(@NonNull LinearLayout rootView, @NonNull Button backButton, @NonNull TextView inputField, @NonNull TextView titleText, @NonNull View midRow, @NonNull View topRow, @NonNull View bottomRow, @NonNull View midCard, @NonNull View topCard, @NonNull View bottomCard, @NonNull LinearLayout contentContainer, @NonNull ImageView bottomIcon, @NonNull ImageView topIcon, @NonNull ImageView midIcon) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.inputField = inputField;
        this.titleText = titleText;
        this.midRow = midRow;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.midCard = midCard;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.contentContainer = contentContainer;
        this.bottomIcon = bottomIcon;
        this.topIcon = topIcon;
        this.midIcon = midIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileCustomizationThemeColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must place the returned root into a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileCustomizationThemeColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, and the parent only lends layout params. With
        // attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_user_profile_customization_theme_color_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileCustomizationThemeColorPickerBinding bind(@NonNull View rootView) {
        // Rewritten before every lookup so that after a break it identifies the first absent view.
        int id;
        missingId: {
            id = R.id.fragment_user_profile_customization_theme_color_picker_back_button;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_theme_color_picker_input_field;
            TextView inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_theme_color_picker_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // Rows are looked up mid, top, then bottom, and that order decides which id is
            // reported when more than one row is missing.
            id = R.id.fragment_user_profile_customization_theme_color_picker_mid_row;
            View midRow = ViewBindings.findChildViewById(rootView, id);
            if (midRow == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_theme_color_picker_top_row;
            View topRow = ViewBindings.findChildViewById(rootView, id);
            if (topRow == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_theme_color_picker_bottom_row;
            View bottomRow = ViewBindings.findChildViewById(rootView, id);
            if (bottomRow == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_theme_color_picker_mid_card;
            View midCard = ViewBindings.findChildViewById(rootView, id);
            if (midCard == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_theme_color_picker_top_card;
            View topCard = ViewBindings.findChildViewById(rootView, id);
            if (topCard == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_theme_color_picker_bottom_card;
            View bottomCard = ViewBindings.findChildViewById(rootView, id);
            if (bottomCard == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_theme_color_picker_content_container;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            // Icons are looked up bottom, top, then mid, which is the same order the constructor
            // expects.
            id = R.id.fragment_user_profile_customization_theme_color_picker_bottom_icon;
            ImageView bottomIcon = ViewBindings.findChildViewById(rootView, id);
            if (bottomIcon == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_theme_color_picker_top_icon;
            ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
            if (topIcon == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_customization_theme_color_picker_mid_icon;
            ImageView midIcon = ViewBindings.findChildViewById(rootView, id);
            if (midIcon == null) {
                break missingId;
            }
            // Reached only when all thirteen views exist with the right classes. The root cast
            // throws ClassCastException if the root is not a LinearLayout.
            return new FragmentUserProfileCustomizationThemeColorPickerBinding((LinearLayout) rootView, backButton, inputField, titleText, midRow, topRow, bottomRow, midCard, topCard, bottomCard, contentContainer, bottomIcon, topIcon, midIcon);
        }
        // Example: with only the top card missing, the lookups succeed up to the mid card. The
        // break then leaves id at the top_card id, and the exception text ends with that resource
        // name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
