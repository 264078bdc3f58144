/*
 * Binds the profile preview layout. A FrameLayout root holds the content, background and
 * click-target layouts, a round avatar, the display name, an age-verified icon, two badges, a
 * status layout, the bio text, a links layout and eight link image buttons. inflate creates the
 * view tree and hands its root to bind. bind looks up each child by id in a fixed order and stops
 * at the first missing one with a NullPointerException naming it. Only when all nineteen are found
 * does it call the constructor, which just stores its arguments.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

/** Views of R.layout.profile_preview, looked up by id as a generated view binding does. */
public final class ProfilePreviewBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the view it is given to FrameLayout to fill this
     * field.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout background;
    @NonNull
    public final LinearLayout clickTarget;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final TextView displayNameText;
    @NonNull
    public final ImageView ageVerifiedIcon;
    @NonNull
    public final ImageView earlyAdopterBadge;
    @NonNull
    public final ImageView supporterBadge;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final TextView bioText;
    @NonNull
    public final LinearLayout linksLayout;
    /**
     * The link buttons are eight separate fields numbered 0 to 7 rather than an array. Each is
     * bound to its own id, link_button_0 through link_button_7.
     */
    @NonNull
    public final ImageButton linkButton0;
    @NonNull
    public final ImageButton linkButton1;
    @NonNull
    public final ImageButton linkButton2;
    @NonNull
    public final ImageButton linkButton3;
    @NonNull
    public final ImageButton linkButton4;
    @NonNull
    public final ImageButton linkButton5;
    @NonNull
    public final ImageButton linkButton6;
    @NonNull
    public final ImageButton linkButton7;

    public ProfilePreviewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout, @NonNull LinearLayout background, @NonNull LinearLayout clickTarget, @NonNull CircleImageView avatarImage, @NonNull TextView displayNameText, @NonNull ImageView ageVerifiedIcon, @NonNull ImageView earlyAdopterBadge, @NonNull ImageView supporterBadge, @NonNull LinearLayout statusLayout, @NonNull TextView bioText, @NonNull LinearLayout linksLayout, @NonNull ImageButton linkButton0, @NonNull ImageButton linkButton1, @NonNull ImageButton linkButton2, @NonNull ImageButton linkButton3, @NonNull ImageButton linkButton4, @NonNull ImageButton linkButton5, @NonNull ImageButton linkButton6, @NonNull ImageButton linkButton7) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.background = background;
        this.clickTarget = clickTarget;
        this.avatarImage = avatarImage;
        this.displayNameText = displayNameText;
        this.ageVerifiedIcon = ageVerifiedIcon;
        this.earlyAdopterBadge = earlyAdopterBadge;
        this.supporterBadge = supporterBadge;
        this.statusLayout = statusLayout;
        this.bioText = bioText;
        this.linksLayout = linksLayout;
        this.linkButton0 = linkButton0;
        this.linkButton1 = linkButton1;
        this.linkButton2 = linkButton2;
        this.linkButton3 = linkButton3;
        this.linkButton4 = linkButton4;
        this.linkButton5 = linkButton5;
        this.linkButton6 = linkButton6;
        this.linkButton7 = linkButton7;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static ProfilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfilePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfilePreviewBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after a break it is exactly the id
        // that was not found.
        int id;
        // Labelled block: every failed lookup breaks out to the error code below it, while full
        // success returns from inside. The code after the block therefore runs only on a miss.
        missingId: {
            id = R.id.content_layout;
            // Lookups go in this fixed order and stop at the first miss. For example, if
            // avatar_image is absent, content_layout, preview_background and preview_click_target
            // are found, then the break leaves id = R.id.avatar_image, and no later view is looked
            // up.
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.preview_background;
            LinearLayout background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }
            id = R.id.preview_click_target;
            LinearLayout clickTarget = ViewBindings.findChildViewById(rootView, id);
            if (clickTarget == null) {
                break missingId;
            }
            id = R.id.avatar_image;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.display_name_text;
            TextView displayNameText = ViewBindings.findChildViewById(rootView, id);
            if (displayNameText == null) {
                break missingId;
            }
            id = R.id.age_verified_icon;
            ImageView ageVerifiedIcon = ViewBindings.findChildViewById(rootView, id);
            if (ageVerifiedIcon == null) {
                break missingId;
            }
            id = R.id.early_adopter_badge;
            ImageView earlyAdopterBadge = ViewBindings.findChildViewById(rootView, id);
            if (earlyAdopterBadge == null) {
                break missingId;
            }
            id = R.id.supporter_badge;
            ImageView supporterBadge = ViewBindings.findChildViewById(rootView, id);
            if (supporterBadge == null) {
                break missingId;
            }
            id = R.id.status_layout;
            LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }
            id = R.id.bio_text;
            TextView bioText = ViewBindings.findChildViewById(rootView, id);
            if (bioText == null) {
                break missingId;
            }
            id = R.id.links_layout;
            LinearLayout linksLayout = ViewBindings.findChildViewById(rootView, id);
            if (linksLayout == null) {
                break missingId;
            }
            // The link buttons are checked in index order 0 to 7, so a missing link_button_3 is
            // the one reported even if 4 to 7 are missing too.
            id = R.id.link_button_0;
            ImageButton linkButton0 = ViewBindings.findChildViewById(rootView, id);
            if (linkButton0 == null) {
                break missingId;
            }
            id = R.id.link_button_1;
            ImageButton linkButton1 = ViewBindings.findChildViewById(rootView, id);
            if (linkButton1 == null) {
                break missingId;
            }
            id = R.id.link_button_2;
            ImageButton linkButton2 = ViewBindings.findChildViewById(rootView, id);
            if (linkButton2 == null) {
                break missingId;
            }
            id = R.id.link_button_3;
            ImageButton linkButton3 = ViewBindings.findChildViewById(rootView, id);
            if (linkButton3 == null) {
                break missingId;
            }
            id = R.id.link_button_4;
            ImageButton linkButton4 = ViewBindings.findChildViewById(rootView, id);
            if (linkButton4 == null) {
                break missingId;
            }
            id = R.id.link_button_5;
            ImageButton linkButton5 = ViewBindings.findChildViewById(rootView, id);
            if (linkButton5 == null) {
                break missingId;
            }
            id = R.id.link_button_6;
            ImageButton linkButton6 = ViewBindings.findChildViewById(rootView, id);
            if (linkButton6 == null) {
                break missingId;
            }
            id = R.id.link_button_7;
            ImageButton linkButton7 = ViewBindings.findChildViewById(rootView, id);
            if (linkButton7 == null) {
                break missingId;
            }
            // Reached only when all nineteen lookups succeeded. The cast requires rootView to be a
            // FrameLayout and throws ClassCastException otherwise.
            return new ProfilePreviewBinding((FrameLayout) rootView, contentLayout, background, clickTarget, avatarImage, displayNameText, ageVerifiedIcon, earlyAdopterBadge, supporterBadge, statusLayout, bioText, linksLayout, linkButton0, linkButton1, linkButton2, linkButton3, linkButton4, linkButton5, linkButton6, linkButton7);
        }
        // Turns the failing id into its full resource name for the exception message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
