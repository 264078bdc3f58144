/*
 * Binds a FrameLayout-rooted option item to eighteen child views, including image, color, theme,
 * lock and action-button views, so one item can be filled and toggled through final fields. Either
 * inflate overload produces a root and passes it to bind. bind looks each id up in a fixed order
 * and throws naming the first one missing; otherwise it hands all views to the constructor. The
 * binding holds only these references, and which views are shown or hidden is left to its callers.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

/** Views of R.layout.fragment_user_profile_customization_option, looked up by id as a generated view binding does. */
public final class FragmentUserProfileCustomizationOptionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * A FrameLayout found under the id ending in padding, distinct from the FrameLayout root.
     */
    @NonNull
    public final FrameLayout paddingView;
    @NonNull
    public final ImageView imageView;
    /**
     * Typed as CircleImageView from the de.hdodenhof library, so the view under this id must be
     * that class or a subclass of it.
     */
    @NonNull
    public final CircleImageView circleImage;
    @NonNull
    public final ImageView colorImage;
    @NonNull
    public final LinearLayout themeContainer;
    @NonNull
    public final ImageView themeIcon;
    @NonNull
    public final ImageView themeButtonIcon;
    @NonNull
    public final ImageView themeSubtextIcon;
    /**
     * Typed as a ProgressBar, found under the id ending in placeholder.
     */
    @NonNull
    public final ProgressBar placeholder;
    /**
     * Typed only as View, so the layout may use any view class under the overlay id.
     */
    @NonNull
    public final View overlay;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView selectedIndicator;
    @NonNull
    public final ImageButton editButton;
    @NonNull
    public final ImageButton deleteButton;
    @NonNull
    public final ImageView shopLockIcon;
    /**
     * Found under the id ending in plus_lock.
     */
    @NonNull
    public final ImageView vrcPlusLockIcon;
    /**
     * A TextView found under the id ending in plus_pill.
     */
    @NonNull
    public final TextView vrcPlusPill;

    /**
     * Takes nineteen references by position without checks. Many parameters share the ImageView
     * type, so swapping two of them still compiles but points fields at the wrong views. This
     * argument order must match the call at the end of bind.
     */
    public FragmentUserProfileCustomizationOptionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout paddingView, @NonNull ImageView imageView, @NonNull CircleImageView circleImage, @NonNull ImageView colorImage, @NonNull LinearLayout themeContainer, @NonNull ImageView themeIcon, @NonNull ImageView themeButtonIcon, @NonNull ImageView themeSubtextIcon, @NonNull ProgressBar placeholder, @NonNull View overlay, @NonNull ImageView iconImage, @NonNull TextView nameText, @NonNull ImageView selectedIndicator, @NonNull ImageButton editButton, @NonNull ImageButton deleteButton, @NonNull ImageView shopLockIcon, @NonNull ImageView vrcPlusLockIcon, @NonNull TextView vrcPlusPill) {
        this.rootView = rootView;
        this.paddingView = paddingView;
        this.imageView = imageView;
        this.circleImage = circleImage;
        this.colorImage = colorImage;
        this.themeContainer = themeContainer;
        this.themeIcon = themeIcon;
        this.themeButtonIcon = themeButtonIcon;
        this.themeSubtextIcon = themeSubtextIcon;
        this.placeholder = placeholder;
        this.overlay = overlay;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.selectedIndicator = selectedIndicator;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.shopLockIcon = shopLockIcon;
        this.vrcPlusLockIcon = vrcPlusLockIcon;
        this.vrcPlusPill = vrcPlusPill;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileCustomizationOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller attaches the root and supplies any
        // container layout params itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileCustomizationOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in the inflater call. The optional addView below requires a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_user_profile_customization_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileCustomizationOptionBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it names the first view that was
        // not found.
        int id;
        missingId: {
            // Lookups run in declaration order, from padding through plus_pill. When several ids
            // are absent, only the earliest in this sequence is reported.
            id = R.id.customization_option_padding;
            FrameLayout paddingView = ViewBindings.findChildViewById(rootView, id);
            if (paddingView == null) {
                break missingId;
            }
            id = R.id.customization_option_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.customization_option_circle_image;
            // If the layout puts a plain ImageView under this id, the typed assignment throws
            // ClassCastException instead of taking the missing-view path.
            CircleImageView circleImage = ViewBindings.findChildViewById(rootView, id);
            if (circleImage == null) {
                break missingId;
            }
            id = R.id.customization_option_color;
            ImageView colorImage = ViewBindings.findChildViewById(rootView, id);
            if (colorImage == null) {
                break missingId;
            }
            id = R.id.customization_option_theme;
            LinearLayout themeContainer = ViewBindings.findChildViewById(rootView, id);
            if (themeContainer == null) {
                break missingId;
            }
            id = R.id.customization_option_theme_icon;
            ImageView themeIcon = ViewBindings.findChildViewById(rootView, id);
            if (themeIcon == null) {
                break missingId;
            }
            id = R.id.customization_option_theme_button_icon;
            ImageView themeButtonIcon = ViewBindings.findChildViewById(rootView, id);
            if (themeButtonIcon == null) {
                break missingId;
            }
            id = R.id.customization_option_theme_subtext_icon;
            ImageView themeSubtextIcon = ViewBindings.findChildViewById(rootView, id);
            if (themeSubtextIcon == null) {
                break missingId;
            }
            id = R.id.customization_option_placeholder;
            ProgressBar placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }
            id = R.id.customization_option_overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }
            id = R.id.customization_option_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.customization_option_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.customization_option_selected;
            ImageView selectedIndicator = ViewBindings.findChildViewById(rootView, id);
            if (selectedIndicator == null) {
                break missingId;
            }
            id = R.id.customization_option_edit;
            // The two action buttons are ImageButtons, so ordinary ImageViews under these ids
            // would fail the assignments with ClassCastException.
            ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }
            id = R.id.customization_option_delete;
            ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            id = R.id.customization_option_shop_lock;
            ImageView shopLockIcon = ViewBindings.findChildViewById(rootView, id);
            if (shopLockIcon == null) {
                break missingId;
            }
            id = R.id.customization_option_plus_lock;
            ImageView vrcPlusLockIcon = ViewBindings.findChildViewById(rootView, id);
            if (vrcPlusLockIcon == null) {
                break missingId;
            }
            id = R.id.customization_option_plus_pill;
            TextView vrcPlusPill = ViewBindings.findChildViewById(rootView, id);
            if (vrcPlusPill == null) {
                break missingId;
            }
            // All eighteen lookups succeeded. The root cast throws ClassCastException if the
            // inflated root is not a FrameLayout.
            return new FragmentUserProfileCustomizationOptionBinding((FrameLayout) rootView, paddingView, imageView, circleImage, colorImage, themeContainer, themeIcon, themeButtonIcon, themeSubtextIcon, placeholder, overlay, iconImage, nameText, selectedIndicator, editButton, deleteButton, shopLockIcon, vrcPlusLockIcon, vrcPlusPill);
        }
        // Example: if a layout variant leaves out only the delete button, the fifteen earlier
        // lookups pass. The break then leaves id at customization_option_delete, and the message
        // names that resource.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
