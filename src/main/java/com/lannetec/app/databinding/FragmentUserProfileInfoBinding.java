/*
 * Wraps the view tree of the profile info layout, a LinearLayout root with twenty required
 * children: TextViews, ImageViews, LinearLayouts and one ProgressBar. Both inflate overloads build
 * the tree and pass its root to bind. bind looks up each child by id in a fixed order and returns
 * a holder only when every lookup finds a view of the declared type. A missing child causes a
 * NullPointerException naming its id, and a child of the wrong class causes a ClassCastException.
 * Callers reach the views through the public final fields, and getRoot returns the root typed as
 * LinearLayout.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_info, looked up by id as a generated view binding does. */
public final class FragmentUserProfileInfoBinding implements ViewBinding {
    /**
     * The tree's root, passed in by bind and never looked up by id.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView avatarImage;
    /**
     * A child found by id inside the tree, and not the same view as rootView, despite its name.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final TextView timeLabel;
    @NonNull
    public final TextView durationLabel;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView nameLabel;
    /**
     * Typed as ProgressBar, so the view under this id must be a ProgressBar or a subclass.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final TextView actionLabel;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView statusLabel;
    @NonNull
    public final ImageView profileImage;

    /**
     * Stores the views as given, with no checks; bind verifies every one before calling this. Many
     * parameters share a type, so code that calls this directly must keep their order, since
     * swapped views would compile.
     */
    public FragmentUserProfileInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ImageView avatarImage, @NonNull LinearLayout rootLayout, @NonNull TextView subtitleText, @NonNull ImageView badgeIcon, @NonNull TextView timeLabel, @NonNull TextView durationLabel, @NonNull ImageView thumbnail, @NonNull LinearLayout infoLayout, @NonNull TextView nameLabel, @NonNull ProgressBar progressBar, @NonNull LinearLayout actionLayout, @NonNull LinearLayout footerLayout, @NonNull LinearLayout tagLayout, @NonNull TextView actionLabel, @NonNull LinearLayout contentLayout, @NonNull TextView captionText, @NonNull TextView footerText, @NonNull TextView statusLabel, @NonNull ImageView profileImage) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.badgeIcon = badgeIcon;
        this.timeLabel = timeLabel;
        this.durationLabel = durationLabel;
        this.thumbnail = thumbnail;
        this.infoLayout = infoLayout;
        this.nameLabel = nameLabel;
        this.progressBar = progressBar;
        this.actionLayout = actionLayout;
        this.footerLayout = footerLayout;
        this.tagLayout = tagLayout;
        this.actionLabel = actionLabel;
        this.contentLayout = contentLayout;
        this.captionText = captionText;
        this.footerText = footerText;
        this.statusLabel = statusLabel;
        this.profileImage = profileImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent but is told not to attach, so it can derive the root's layout
        // params from it; the root is added below only when attachToParent is true, which requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_user_profile_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break out of this labeled block leaves id
        // holding the first id that was not found. For example, if the title text and avatar image
        // are found but the root layout is missing, control jumps to the throw with the root
        // layout's id and the remaining lookups never run.
        missingId: {
            id = R.id.fragment_user_profile_info_title_text;
            // findChildViewById returns a generic type that is cast on assignment, so a view of
            // another class under this id throws ClassCastException rather than reaching the
            // missing-view path.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_info_avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_info_root_layout;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_info_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_info_badge_icon;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_info_time_label;
            TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
            if (timeLabel == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_info_duration_label;
            TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
            if (durationLabel == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_info_thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_info_info_layout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_info_name_label;
            TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_info_progress_bar;
            // Only a ProgressBar or a subclass satisfies this lookup.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_info_action_layout;
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_info_footer_layout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_info_tag_layout;
            LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_info_action_label;
            TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
            if (actionLabel == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_info_content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_info_caption_text;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_info_footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_info_status_label;
            TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
            if (statusLabel == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_info_profile_image;
            // This is the final lookup, so getting past it means all twenty children were found.
            ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }
            // The cast requires the root to be a LinearLayout. The arguments must follow the
            // constructor's parameter order.
            return new FragmentUserProfileInfoBinding((LinearLayout) rootView, titleText, avatarImage, rootLayout, subtitleText, badgeIcon, timeLabel, durationLabel, thumbnail, infoLayout, nameLabel, progressBar, actionLayout, footerLayout, tagLayout, actionLabel, contentLayout, captionText, footerText, statusLabel, profileImage);
        }
        // The message appends the full resource name of the missing id, so the first absent view
        // is named in the exception.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
