/*
 * Binds the profile_header layout, a ConstraintLayout root with an action area, an avatar with
 * edit icon and progress bar, a badge container, bio and name texts and a loading progress bar.
 * The only inflate method always inflates without a parent, so the result is never attached and
 * gets no container layout params. It then checks twelve child IDs in a fixed order. It either
 * fills the eleven view fields or throws a NullPointerException naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once by the constructor, which checks nothing. Only inflate
 * guarantees the views come from profile_header.
 */
public final class ProfileHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView actionButton;

    @NonNull
    public final ConstraintLayout actionContainer;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final ProgressBar actionProgress;

    @NonNull
    public final ImageView avatarEdit;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ProgressBar avatarProgress;

    @NonNull
    public final LinearLayout badgeContainer;

    @NonNull
    public final TextView bioText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ProgressBar loadingProgress;

    public ProfileHeaderBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView actionButton,
        @NonNull ConstraintLayout actionContainer,
        @NonNull ImageView actionIcon,
        @NonNull ProgressBar actionProgress,
        @NonNull ImageView avatarEdit,
        @NonNull CircleImageView avatarImage,
        @NonNull ProgressBar avatarProgress,
        @NonNull LinearLayout badgeContainer,
        @NonNull TextView bioText,
        @NonNull TextView nameText,
        @NonNull ProgressBar loadingProgress
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.actionContainer = actionContainer;
        this.actionIcon = actionIcon;
        this.actionProgress = actionProgress;
        this.avatarEdit = avatarEdit;
        this.avatarImage = avatarImage;
        this.avatarProgress = avatarProgress;
        this.badgeContainer = badgeContainer;
        this.bioText = bioText;
        this.nameText = nameText;
        this.loadingProgress = loadingProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent and binds its views.
     */
    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // A null root means the inflater applies no parent layout params, and the caller must add
        // getRoot() to a container itself.
        View rootView = inflater.inflate(R.layout.profile_header, null, false);
        int id;
        // Before each lookup, id is set to the ID being tried. A null result breaks out with id
        // naming that view, and a full pass returns from inside the block.
        missingId: {
            // Each result is cast to its variable's type, so a view of the wrong class under this
            // ID fails with ClassCastException instead of the missing-view message.
            id = R.id.action_button;
            ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.action_container;
            ConstraintLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionContainer == null) {
                break missingId;
            }

            id = R.id.action_icon;
            ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            id = R.id.action_progress;
            ProgressBar actionProgress = ViewBindings.findChildViewById(rootView, id);
            if (actionProgress == null) {
                break missingId;
            }

            id = R.id.avatar_edit;
            ImageView avatarEdit = ViewBindings.findChildViewById(rootView, id);
            if (avatarEdit == null) {
                break missingId;
            }

            // avatarImage must be a CircleImageView, and it is checked between the edit icon and
            // its own progress bar.
            id = R.id.avatar_image;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.avatar_progress;
            ProgressBar avatarProgress = ViewBindings.findChildViewById(rootView, id);
            if (avatarProgress == null) {
                break missingId;
            }

            id = R.id.badge_container;
            LinearLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
            if (badgeContainer == null) {
                break missingId;
            }

            id = R.id.bio_text;
            TextView bioText = ViewBindings.findChildViewById(rootView, id);
            if (bioText == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // header_icon is required too. Without it inflate throws even when every stored view
            // exists.
            id = R.id.header_icon;
            ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            // loading_progress is checked last, so it is named only when all eleven earlier IDs
            // are present.
            id = R.id.loading_progress;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            // The arguments match the constructor's order, and the cast needs the root to be a
            // ConstraintLayout.
            return new ProfileHeaderBinding((ConstraintLayout) rootView, actionButton,
                actionContainer, actionIcon, actionProgress, avatarEdit, avatarImage,
                avatarProgress, badgeContainer, bioText, nameText, loadingProgress);
        }
        // getResourceName turns the missing ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
