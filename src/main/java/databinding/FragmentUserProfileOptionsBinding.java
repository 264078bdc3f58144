/*
 * Gives typed access to the views of the user profile options layout, which are action buttons and
 * text views. inflate builds R.layout.fragment_user_profile_options and passes the root to bind.
 * bind looks up fourteen children by id in a fixed order and builds the binding only if all of
 * them are found. The first missing view ends the lookups and raises a NullPointerException naming
 * its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_options, looked up by id as a generated view binding does. */
public final class FragmentUserProfileOptionsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button closeButton;
    /**
     * friendActions, and friendIndicator below, are typed as plain View, so the binding exposes
     * only View methods for them and their lookups accept a view of any type.
     */
    @NonNull
    public final View friendActions;
    @NonNull
    public final LinearLayout unfriendButton;
    @NonNull
    public final View friendIndicator;
    @NonNull
    public final Button favoriteButton;
    @NonNull
    public final Button unfavoriteButton;
    /**
     * Two separate views with distinct ids are kept for creating a friend, and bind requires both.
     */
    @NonNull
    public final LinearLayout createFriendButton;
    @NonNull
    public final LinearLayout createFriendAltButton;
    @NonNull
    public final LinearLayout blockButton;
    @NonNull
    public final Button endLinkButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView footerText;

    /**
     * Stores the given views without checking them. bind passes them by position, and several
     * parameters share a type, so an argument placed in the wrong slot still compiles.
     */
    public FragmentUserProfileOptionsBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton, @NonNull View friendActions, @NonNull LinearLayout unfriendButton, @NonNull View friendIndicator, @NonNull Button favoriteButton, @NonNull Button unfavoriteButton, @NonNull LinearLayout createFriendButton, @NonNull LinearLayout createFriendAltButton, @NonNull LinearLayout blockButton, @NonNull Button endLinkButton, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView detailText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.friendActions = friendActions;
        this.unfriendButton = unfriendButton;
        this.friendIndicator = friendIndicator;
        this.favoriteButton = favoriteButton;
        this.unfavoriteButton = unfavoriteButton;
        this.createFriendButton = createFriendButton;
        this.createFriendAltButton = createFriendAltButton;
        this.blockButton = blockButton;
        this.endLinkButton = endLinkButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither given parent layout parameters nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added to parent by hand only when attachToParent is
        // true; parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_user_profile_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileOptionsBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so after a break it holds the id of the view that
        // returned null.
        int id;
        // Lookups run in the order written, and the first null breaks out of the block. For
        // example, if both the close button and the footer text are missing, the exception names
        // only the close button's id.
        missingId: {
            id = R.id.fragment_user_profile_options_close_button;
            // The assignment casts the found view to Button, so a view with this id but of another
            // type throws ClassCastException instead of being reported as missing.
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_options_friend_actions;
            View friendActions = ViewBindings.findChildViewById(rootView, id);
            if (friendActions == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_options_unfriend_button;
            LinearLayout unfriendButton = ViewBindings.findChildViewById(rootView, id);
            if (unfriendButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_options_friend_indicator;
            View friendIndicator = ViewBindings.findChildViewById(rootView, id);
            if (friendIndicator == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_options_favorite_button;
            Button favoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favoriteButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_options_unfavorite_button;
            Button unfavoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (unfavoriteButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_options_create_friend_button;
            LinearLayout createFriendButton = ViewBindings.findChildViewById(rootView, id);
            if (createFriendButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_options_create_friend_alt_button;
            LinearLayout createFriendAltButton = ViewBindings.findChildViewById(rootView, id);
            if (createFriendAltButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_options_block_button;
            LinearLayout blockButton = ViewBindings.findChildViewById(rootView, id);
            if (blockButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_options_end_link_button;
            Button endLinkButton = ViewBindings.findChildViewById(rootView, id);
            if (endLinkButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_options_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_options_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_options_detail_text;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_options_footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            // Runs only after all fourteen lookups have returned non-null; the root is cast to
            // LinearLayout and must be of that type.
            return new FragmentUserProfileOptionsBinding((LinearLayout) rootView, closeButton, friendActions, unfriendButton, friendIndicator, favoriteButton, unfavoriteButton, createFriendButton, createFriendAltButton, blockButton, endLinkButton, titleText, subtitleText, detailText, footerText);
        }
        // Converts the missing id into its full resource name, the package, type and entry name,
        // for the message.
        String missingName = rootView.getResources().getResourceName(id);
        // Raised instead of returning a binding with a null field, so callers never see a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
