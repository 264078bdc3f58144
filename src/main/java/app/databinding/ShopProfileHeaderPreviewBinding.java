/*
 * Wraps an inflated shop_profile_header_preview tree and exposes its header container, action row,
 * badge and progress views, plus the banner, avatar and text views that show a profile-header
 * preview. Each inflate overload routes through bind. bind casts the root to FrameLayout and
 * passes it to the private constructor, which fills every field in a single pass of id lookups.
 * Callers then read and set the public fields directly, and the binding keeps no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * The profile-header preview of a shop product (layout shop_profile_header_preview): the badge image shows the decoration while the header's content and action row stay hidden.
 */
public final class ShopProfileHeaderPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ProgressBar progressIndicator;
    // The header's own views, which the profile-effect customization dialog fills in: banner
    // (colour layer, image and its spinner), avatar and its spinner, the option's name and lock
    // or acquired-on text in the action row.
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ProgressBar loadingSpinner;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ProgressBar avatarLoader;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * All eleven fields are resolved here with findViewById, which also matches the root itself
     * and any nested descendant. A duplicated id in the layout would bind the first view found.
     */
    private ShopProfileHeaderPreviewBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.container = rootView.findViewById(R.id.preview_header_container);
        this.actionRow = rootView.findViewById(R.id.preview_header_actions);
        this.badgeImage = rootView.findViewById(R.id.preview_header_badge);
        this.progressIndicator = rootView.findViewById(R.id.preview_header_progress);
        this.backgroundImage = rootView.findViewById(R.id.preview_header_background);
        // iconImage and loadingSpinner are bound to the banner image and banner progress ids. They
        // are separate views from badgeImage and progressIndicator.
        this.iconImage = rootView.findViewById(R.id.preview_header_banner_image);
        this.loadingSpinner = rootView.findViewById(R.id.preview_header_banner_progress);
        this.avatarImage = rootView.findViewById(R.id.preview_header_avatar);
        this.avatarLoader = rootView.findViewById(R.id.preview_header_avatar_progress);
        // subtitleText holds the view with the name id and titleText the view with the caption id.
        // Code that sets these texts should choose by those ids.
        this.subtitleText = rootView.findViewById(R.id.preview_header_name);
        this.titleText = rootView.findViewById(R.id.preview_header_caption);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopProfileHeaderPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopProfileHeaderPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches on its own, so the parent only provides layout params. If
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.shop_profile_header_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopProfileHeaderPreviewBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException unless the root is a FrameLayout.
        return new ShopProfileHeaderPreviewBinding((FrameLayout) rootView);
    }
}
