/*
 * Inflates profile_summary and binds its primary and secondary text, avatar and badge images, and
 * time and status text views. inflate may attach the root to a parent, then looks up each child in
 * order and builds the binding only when all exist. A missing child ends in a NullPointerException
 * naming its ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ProfileSummaryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    /**
     * Holds the TextView with ID user_detail, which inflate calls detail.
     */
    public final TextView timeText;
    public final TextView statusText;

    public ProfileSummaryBinding(ConstraintLayout root, TextView primaryText, TextView secondaryText, ImageView avatarImage, ImageView badgeImage, TextView timeText, TextView statusText) {
        this.rootView = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.timeText = timeText;
        this.statusText = statusText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static ProfileSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only; attaching is handled separately.
        View root = inflater.inflate(R.layout.profile_summary, parent, false);
        if (attachToParent) {
            // The root is attached before the lookups, so it stays in parent even if a lookup
            // throws.
            parent.addView(root);
        }
        // id names the lookup in progress. For example, if primaryText, secondaryText and
        // user_avatar are found but user_badge is not, the message names user_badge.
        int id = R.id.primaryText;
        TextView primaryText = (TextView) ViewBindings.findChildViewById(root, R.id.primaryText);
        if (primaryText != null) {
            id = R.id.secondaryText;
            TextView secondaryText = (TextView) ViewBindings.findChildViewById(root, R.id.secondaryText);
            if (secondaryText != null) {
                id = R.id.user_avatar;
                ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(root, R.id.user_avatar);
                if (avatarImage != null) {
                    id = R.id.user_badge;
                    ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(root, R.id.user_badge);
                    if (badgeImage != null) {
                        id = R.id.user_detail;
                        TextView detail = (TextView) ViewBindings.findChildViewById(root, R.id.user_detail);
                        if (detail != null) {
                            id = R.id.user_status;
                            TextView statusText = (TextView) ViewBindings.findChildViewById(root, R.id.user_status);
                            if (statusText != null) {
                                // The root element must be a ConstraintLayout for this cast.
                                return new ProfileSummaryBinding((ConstraintLayout) root, primaryText, secondaryText, avatarImage, badgeImage, detail, statusText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
