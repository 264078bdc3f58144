/*
 * Binds the views of a layout with a LinearLayout root to typed fields. inflate() inflates that
 * layout unattached, adds it to parent when asked, and then checks twenty-one required children by
 * resource ID in a fixed order. The nineteen children it keeps go to the constructor along with
 * the root. The first missing child stops the checks and becomes a NullPointerException naming its
 * resource, so a binding returned by inflate() has every field set. The header LinearLayout and
 * the FlexboxLayout must be present but are not stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileItemBinding implements ViewBinding {

    public final TextView actionLabel;

    public final ImageView avatarImage;

    public final ImageView badgeIcon;

    public final TextView nameLabel;

    public final TextView captionText;

    public final TextView subtitleText;

    public final LinearLayout tagLayout;

    public final LinearLayout contentLayout;

    public final LinearLayout footerLayout;

    public final TextView timeLabel;

    public final ImageView thumbnail;

    public final ProgressBar progressBar;

    public final LinearLayout infoLayout;

    public final TextView statusLabel;

    public final TextView durationLabel;

    public final LinearLayout rootLayout;

    public final CircleImageView profileImage;

    public final TextView titleText;

    public final TextView footerText;

    public final LinearLayout actionLayout;

    /**
     * There are twenty positional parameters, many of type TextView, LinearLayout or ImageView, so
     * swapping two of the same type compiles but binds the wrong view. The call in inflate()
     * follows this exact order, which differs from the field order.
     */
    public ProfileItemBinding(LinearLayout rootLayout, TextView actionLabel,
            ImageView avatarImage, TextView nameLabel,
            LinearLayout tagLayout, TextView captionText,
            LinearLayout contentLayout, TextView subtitleText,
            LinearLayout footerLayout, LinearLayout infoLayout,
            TextView timeLabel, TextView statusLabel,
            TextView durationLabel, ImageView thumbnail,
            LinearLayout actionLayout, CircleImageView profileImage,
            TextView titleText, ProgressBar progressBar,
            TextView footerText, ImageView badgeIcon) {
        this.actionLabel = actionLabel;
        this.avatarImage = avatarImage;
        this.badgeIcon = badgeIcon;

        this.nameLabel = nameLabel;
        this.captionText = captionText;
        this.subtitleText = subtitleText;
        this.tagLayout = tagLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.timeLabel = timeLabel;
        this.thumbnail = thumbnail;
        this.progressBar = progressBar;
        this.infoLayout = infoLayout;
        this.statusLabel = statusLabel;
        this.durationLabel = durationLabel;
        this.rootLayout = rootLayout;
        this.profileImage = profileImage;
        this.titleText = titleText;
        this.footerText = footerText;
        this.actionLayout = actionLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Returns a fully filled binding or throws: a NullPointerException for an absent child, or a
     * ClassCastException for a child or root of an unexpected class. When attachToParent is false,
     * parent only supplies layout parameters and may be null.
     */
    public static ProfileItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(2131558602, parent, false);
        // The root joins parent before the lookups begin, so parent must be non-null when
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        // Assigning id ahead of each lookup lets a break carry the ID of the failing child out of
        // the labeled block. The only other way out of the block is the return, so reaching the
        // code after it always means a child was missing.
        missingId: {
            id = 2131361891;
            // The cast applies to the lookup result, so a null passes the cast and is caught by
            // the check below, while a view of another class throws ClassCastException.
            TextView actionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actionLabel == null) {
                break missingId;
            }

            id = 2131361892;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131362191;
            TextView nameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }

            // Checked for presence only; not kept in the binding.
            id = 2131362192;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // Like headerLayout above, this is checked for presence only. The FlexboxLayout is not
            // passed on, so a caller that needs it must look it up on getRoot().
            id = 2131362531;
            FlexboxLayout badgeLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (badgeLayout == null) {
                break missingId;
            }

            id = 2131362800;
            LinearLayout tagLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = 2131362801;
            TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = 2131362802;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362804;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131362805;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = 2131362807;
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = 2131362808;
            TextView timeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeLabel == null) {
                break missingId;
            }

            id = 2131363048;
            TextView statusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusLabel == null) {
                break missingId;
            }

            id = 2131363060;
            TextView durationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (durationLabel == null) {
                break missingId;
            }

            id = 2131363061;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = 2131363093;
            LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = 2131363094;
            CircleImageView profileImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = 2131363095;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363096;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root is cast here, between lookups. A root of an unexpected class fails with
            // ClassCastException before footerText and badgeIcon are checked.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = 2131363475;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = 2131363553;
            ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            // Reached only after all twenty-one lookups returned non-null views.
            return new ProfileItemBinding(rootLayout, actionLabel, avatarImage,
                    nameLabel, tagLayout, captionText, contentLayout, subtitleText,
                    footerLayout, infoLayout, timeLabel, statusLabel, durationLabel,
                    thumbnail, actionLayout, profileImage, titleText, progressBar,
                    footerText, badgeIcon);
        }
        // The resource name turns the recorded numeric ID into a readable form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
