/*
 * Wraps the view tree of the profile edit layout, a LinearLayout root with twenty-four required
 * child views of several widget types. Both inflate overloads build the tree and pass its root to
 * bind. bind looks up each child by id, stopping at the first one that is absent, and either
 * returns a holder whose public final fields expose every view or throws a NullPointerException
 * naming that id. Nothing here keeps state beyond those references, so a binding is tied to the
 * one tree it was built from and a newly inflated tree needs a new binding.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_edit, looked up by id as a generated view binding does. */
public final class FragmentUserProfileEditBinding implements ViewBinding {
    /**
     * The layout's root itself, returned by getRoot; unlike the other fields it is not looked up
     * by id.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout sectionTwo;
    @NonNull
    public final TextView bio;
    @NonNull
    public final TextView pronouns;
    /**
     * Declared as plain View, so the layout may use any view class for this id without breaking
     * the lookup.
     */
    @NonNull
    public final View ageBadge;
    /**
     * Typed as SwitchCompat, so the view under this id must be a SwitchCompat or a subclass of it.
     */
    @NonNull
    public final SwitchCompat ageSwitch;
    @NonNull
    public final LinearLayout addLanguageButton;
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final Button addLinkButton;
    @NonNull
    public final LinearLayout bioLinkLayout;
    @NonNull
    public final TextView headerLabel;
    @NonNull
    public final TextView sectionLabel;
    @NonNull
    public final TextView tagLabel;
    @NonNull
    public final TextView footerLabel;
    @NonNull
    public final TextView linkInput;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final View selectedIndicator;
    @NonNull
    public final ImageView iconCard;
    @NonNull
    public final ImageView plainIcon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView iconTint;
    @NonNull
    public final ImageView buttonTint;
    @NonNull
    public final ImageView subtextTint;
    @NonNull
    public final LinearLayout addLinkLayout;

    /**
     * Stores the views as given, with no null or type checks; bind is the path that verifies each
     * of them before calling this, so code that calls the constructor directly must supply
     * matching non-null views itself.
     */
    public FragmentUserProfileEditBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sectionTwo, @NonNull TextView bio, @NonNull TextView pronouns, @NonNull View ageBadge, @NonNull SwitchCompat ageSwitch, @NonNull LinearLayout addLanguageButton, @NonNull LinearLayout tagLayout, @NonNull Button addLinkButton, @NonNull LinearLayout bioLinkLayout, @NonNull TextView headerLabel, @NonNull TextView sectionLabel, @NonNull TextView tagLabel, @NonNull TextView footerLabel, @NonNull TextView linkInput, @NonNull TextView valueText, @NonNull View selectedIndicator, @NonNull ImageView iconCard, @NonNull ImageView plainIcon, @NonNull ProgressBar progressBar, @NonNull ImageView iconImage, @NonNull ImageView iconTint, @NonNull ImageView buttonTint, @NonNull ImageView subtextTint, @NonNull LinearLayout addLinkLayout) {
        this.rootView = rootView;
        this.sectionTwo = sectionTwo;
        this.bio = bio;
        this.pronouns = pronouns;
        this.ageBadge = ageBadge;
        this.ageSwitch = ageSwitch;
        this.addLanguageButton = addLanguageButton;
        this.tagLayout = tagLayout;
        this.addLinkButton = addLinkButton;
        this.bioLinkLayout = bioLinkLayout;
        this.headerLabel = headerLabel;
        this.sectionLabel = sectionLabel;
        this.tagLabel = tagLabel;
        this.footerLabel = footerLabel;
        this.linkInput = linkInput;
        this.valueText = valueText;
        this.selectedIndicator = selectedIndicator;
        this.iconCard = iconCard;
        this.plainIcon = plainIcon;
        this.progressBar = progressBar;
        this.iconImage = iconImage;
        this.iconTint = iconTint;
        this.buttonTint = buttonTint;
        this.subtextTint = subtextTint;
        this.addLinkLayout = addLinkLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent, so the root gets no layout params from a
        // container and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent but is told not to attach, so it can derive the root's layout
        // params from parent; the root is then added only when attachToParent is true, which
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_user_profile_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileEditBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so when a search returns null and breaks out of
        // this block, id still holds the id that failed. For example, if bio is found but pronouns
        // is not, control jumps to the throw with id equal to the pronouns id, and no later ids
        // are checked.
        missingId: {
            id = R.id.fragment_user_profile_edit_section_two;
            // findChildViewById returns a generic type, so assigning its result to a typed local
            // casts it; a view of the wrong class under this id throws ClassCastException rather
            // than taking the missing-view path.
            LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
            if (sectionTwo == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_bio;
            TextView bio = ViewBindings.findChildViewById(rootView, id);
            if (bio == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_pronouns;
            TextView pronouns = ViewBindings.findChildViewById(rootView, id);
            if (pronouns == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_age_badge;
            // Only null triggers the missing path here, because a View local accepts any view
            // found under this id.
            View ageBadge = ViewBindings.findChildViewById(rootView, id);
            if (ageBadge == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_age_switch;
            SwitchCompat ageSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ageSwitch == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_add_language_button;
            LinearLayout addLanguageButton = ViewBindings.findChildViewById(rootView, id);
            if (addLanguageButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_tag_layout;
            LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_add_link_button;
            // The view under this id must be a Button or a subclass, or the assignment throws
            // ClassCastException.
            Button addLinkButton = ViewBindings.findChildViewById(rootView, id);
            if (addLinkButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_bio_link_layout;
            LinearLayout bioLinkLayout = ViewBindings.findChildViewById(rootView, id);
            if (bioLinkLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_header_label;
            TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
            if (headerLabel == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_section_label;
            TextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
            if (sectionLabel == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_tag_label;
            TextView tagLabel = ViewBindings.findChildViewById(rootView, id);
            if (tagLabel == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_footer_label;
            TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
            if (footerLabel == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_link_input;
            TextView linkInput = ViewBindings.findChildViewById(rootView, id);
            if (linkInput == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_selected_indicator;
            View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
            if (selectedIndicator == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_icon_card;
            ImageView iconCard = ViewBindings.findChildViewById(rootView, id);
            if (iconCard == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_plain_icon;
            ImageView plainIcon = ViewBindings.findChildViewById(rootView, id);
            if (plainIcon == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_progress_bar;
            // This lookup requires a ProgressBar or one of its subclasses under this id.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_icon_tint;
            ImageView iconTint = ViewBindings.findChildViewById(rootView, id);
            if (iconTint == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_button_tint;
            ImageView buttonTint = ViewBindings.findChildViewById(rootView, id);
            if (buttonTint == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_subtext_tint;
            ImageView subtextTint = ViewBindings.findChildViewById(rootView, id);
            if (subtextTint == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_edit_add_link_layout;
            // This is the last lookup, so reaching the constructor below means all twenty-four ids
            // resolved to views of the declared types.
            LinearLayout addLinkLayout = ViewBindings.findChildViewById(rootView, id);
            if (addLinkLayout == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameter order, which differs from nothing else
            // here; reordering either side without the other would swap views of the same type
            // with no compile error, such as two TextViews. The cast also requires the root to be
            // a LinearLayout.
            return new FragmentUserProfileEditBinding((LinearLayout) rootView, sectionTwo, bio, pronouns, ageBadge, ageSwitch, addLanguageButton, tagLayout, addLinkButton, bioLinkLayout, headerLabel, sectionLabel, tagLabel, footerLabel, linkInput, valueText, selectedIndicator, iconCard, plainIcon, progressBar, iconImage, iconTint, buttonTint, subtextTint, addLinkLayout);
        }
        // The message appends the full resource name of the failed id, in package:type/entry form,
        // so the error names the first missing view rather than a bare number.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
