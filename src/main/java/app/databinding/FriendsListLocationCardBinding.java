/*
 * Binds the friends_list_location_card layout: its ConstraintLayout root, a nested
 * ConstraintLayout with id location_card_content, and nine children under the same ids that the
 * friends card binding uses, avatar through nameplate_effect. Callers inflate through inflate,
 * which forwards the new root to bind, or call bind on a view they already hold. bind checks the
 * ids one at a time in field order and stops at the first that is absent, throwing a
 * NullPointerException that carries that id's resource name. Otherwise it returns a binding with
 * all eleven fields set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

/** Views of R.layout.friends_list_location_card, looked up by id as a generated view binding does. */
public final class FriendsListLocationCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * Filled from the view with id R.id.location_card_content, the first id bind checks, so a
     * layout lacking it fails before any other lookup.
     */
    @NonNull
    public final ConstraintLayout buttonopen;
    /**
     * Filled from the view with id R.id.avatar.
     */
    @NonNull
    public final CircleImageView image;
    /**
     * Filled from the view with id R.id.avatar_loading.
     */
    @NonNull
    public final ProgressBar pedestal;
    /**
     * Filled from the view with id R.id.icon_frame.
     */
    @NonNull
    public final ImageView galleryDetailsLoadingView;
    /**
     * Filled from the view with id R.id.name_text.
     */
    @NonNull
    public final TextView text;
    /**
     * Filled from the view with id R.id.status_icon.
     */
    @NonNull
    public final ImageView instanceTypeBadge;
    /**
     * Filled from the view with id R.id.status_text; its type is TextView.
     */
    @NonNull
    public final TextView joinButton;
    /**
     * Filled from the view with id R.id.nameplate_image.
     */
    @NonNull
    public final ImageView imageHolderOverlay;
    /**
     * Filled from the view with id R.id.nameplate_progress; its type is ProgressBar, not TextView.
     */
    @NonNull
    public final ProgressBar imageHolderText;
    /**
     * Filled from the view with id R.id.nameplate_effect.
     */
    @NonNull
    public final ImageView pedestalOverlay;

    /**
     * Assigns the views without checks; the parameter order must match the argument order bind
     * uses, since several neighbouring parameters share a type.
     */
    public FriendsListLocationCardBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout buttonopen, @NonNull CircleImageView image, @NonNull ProgressBar pedestal, @NonNull ImageView galleryDetailsLoadingView, @NonNull TextView text, @NonNull ImageView instanceTypeBadge, @NonNull TextView joinButton, @NonNull ImageView imageHolderOverlay, @NonNull ProgressBar imageHolderText, @NonNull ImageView pedestalOverlay) {
        this.root = root;
        this.buttonopen = buttonopen;
        this.image = image;
        this.pedestal = pedestal;
        this.galleryDetailsLoadingView = galleryDetailsLoadingView;
        this.text = text;
        this.instanceTypeBadge = instanceTypeBadge;
        this.joinButton = joinButton;
        this.imageHolderOverlay = imageHolderOverlay;
        this.imageHolderText = imageHolderText;
        this.pedestalOverlay = pedestalOverlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FriendsListLocationCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FriendsListLocationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the call return the card's own root; parent, when
        // given, only supplies layout params.
        View root = inflater.inflate(R.layout.friends_list_location_card, parent, false);
        // When attachToParent is true, parent must not be null, because the root is added to it
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FriendsListLocationCardBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out of this block and leaves id set to the failing id, so
        // the code below reports that view and no later one.
        missingId: {
            id = R.id.location_card_content;
            ConstraintLayout buttonopen = ViewBindings.findChildViewById(rootView, id);
            if (buttonopen == null) {
                break missingId;
            }
            id = R.id.avatar;
            CircleImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.avatar_loading;
            ProgressBar pedestal = ViewBindings.findChildViewById(rootView, id);
            if (pedestal == null) {
                break missingId;
            }
            id = R.id.icon_frame;
            ImageView galleryDetailsLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (galleryDetailsLoadingView == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            id = R.id.status_icon;
            ImageView instanceTypeBadge = ViewBindings.findChildViewById(rootView, id);
            if (instanceTypeBadge == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView joinButton = ViewBindings.findChildViewById(rootView, id);
            if (joinButton == null) {
                break missingId;
            }
            id = R.id.nameplate_image;
            ImageView imageHolderOverlay = ViewBindings.findChildViewById(rootView, id);
            if (imageHolderOverlay == null) {
                break missingId;
            }
            id = R.id.nameplate_progress;
            ProgressBar imageHolderText = ViewBindings.findChildViewById(rootView, id);
            if (imageHolderText == null) {
                break missingId;
            }
            id = R.id.nameplate_effect;
            ImageView pedestalOverlay = ViewBindings.findChildViewById(rootView, id);
            if (pedestalOverlay == null) {
                break missingId;
            }
            // Only reached when every lookup found its view; rootView must be a ConstraintLayout
            // or the cast throws ClassCastException.
            return new FriendsListLocationCardBinding((ConstraintLayout) rootView, buttonopen, image, pedestal, galleryDetailsLoadingView, text, instanceTypeBadge, joinButton, imageHolderOverlay, imageHolderText, pedestalOverlay);
        }
        // For example, a layout without location_card_content fails on the first check and the
        // message ends in id/location_card_content.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
