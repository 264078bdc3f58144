/*
 * Gives typed access to the views of the profile location section, laid out from
 * R.layout.fragment_user_profile_location. inflate builds the view tree and passes its root to
 * bind, which finds each required child by id and only then calls the constructor with all of
 * them. If any one is absent, bind throws a NullPointerException naming that id, so a binding
 * either has every view or is never made. The public fields are fixed after construction, and
 * getRoot returns the outer LinearLayout.
 */
package databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_location, looked up by id as a generated view binding does. */
public final class FragmentUserProfileLocationBinding implements ViewBinding {
    /**
     * Outer view of the inflated layout; getRoot returns it, and bind casts the view it is given
     * to this type.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout section;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout worldCard;
    @NonNull
    public final ImageView worldThumbnail;
    @NonNull
    public final ProgressBar worldThumbnailProgress;
    @NonNull
    public final TextView worldName;
    @NonNull
    public final TextView instanceRegion;
    @NonNull
    public final ImageView ageGate;
    @NonNull
    public final TextView occupancy;
    @NonNull
    public final LinearLayout unavailable;
    @NonNull
    public final ImageView unavailableIcon;
    @NonNull
    public final TextView unavailableText;
    @NonNull
    public final LinearLayout joinButton;
    @NonNull
    public final ImageView joinIcon;
    @NonNull
    public final TextView joinLabel;
    @NonNull
    public final LinearLayout requestButton;
    @NonNull
    public final ImageView requestIcon;
    @NonNull
    public final TextView requestLabel;
    @NonNull
    public final TextView offlineText;
    @NonNull
    public final View divider;
    @NonNull
    public final Button inviteButton;

    /**
     * Takes views that were already found and performs no lookups or checks, so code that calls it
     * directly must supply the right view for each parameter, in this order.
     */
    public FragmentUserProfileLocationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout section, @NonNull TextView title, @NonNull ConstraintLayout worldCard, @NonNull ImageView worldThumbnail, @NonNull ProgressBar worldThumbnailProgress, @NonNull TextView worldName, @NonNull TextView instanceRegion, @NonNull ImageView ageGate, @NonNull TextView occupancy, @NonNull LinearLayout unavailable, @NonNull ImageView unavailableIcon, @NonNull TextView unavailableText, @NonNull LinearLayout joinButton, @NonNull ImageView joinIcon, @NonNull TextView joinLabel, @NonNull LinearLayout requestButton, @NonNull ImageView requestIcon, @NonNull TextView requestLabel, @NonNull TextView offlineText, @NonNull View divider, @NonNull Button inviteButton) {
        this.rootView = rootView;
        this.section = section;
        this.title = title;
        this.worldCard = worldCard;
        this.worldThumbnail = worldThumbnail;
        this.worldThumbnailProgress = worldThumbnailProgress;
        this.worldName = worldName;
        this.instanceRegion = instanceRegion;
        this.ageGate = ageGate;
        this.occupancy = occupancy;
        this.unavailable = unavailable;
        this.unavailableIcon = unavailableIcon;
        this.unavailableText = unavailableText;
        this.joinButton = joinButton;
        this.joinIcon = joinIcon;
        this.joinLabel = joinLabel;
        this.requestButton = requestButton;
        this.requestIcon = requestIcon;
        this.requestLabel = requestLabel;
        this.offlineText = offlineText;
        this.divider = divider;
        this.inviteButton = inviteButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same outer view that bind was given, typed as LinearLayout.
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, so parent only supplies layout parameters, and it is
        // added by hand when attachToParent is true. Passing true with a null parent throws in
        // addView.
        View root = inflater.inflate(R.layout.fragment_user_profile_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileLocationBinding bind(@NonNull View rootView) {
        // id is set just before every lookup, so when a lookup returns null and control breaks out
        // of the block, id names exactly the view that was missing.
        int id;
        // Each lookup below searches the views under rootView for one id. The first null ends the
        // whole sequence with break, skipping the remaining lookups and the constructor. For
        // example, if location_title and location_divider are both absent, only location_title is
        // reported, because it is checked first.
        missingId: {
            id = R.id.location_section;
            LinearLayout section = ViewBindings.findChildViewById(rootView, id);
            if (section == null) {
                break missingId;
            }
            id = R.id.location_title;
            // The assignment casts the found view to TextView, so a view with this id but of
            // another type throws ClassCastException rather than being reported as missing.
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.location_world_card;
            ConstraintLayout worldCard = ViewBindings.findChildViewById(rootView, id);
            if (worldCard == null) {
                break missingId;
            }
            id = R.id.location_world_thumbnail;
            ImageView worldThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (worldThumbnail == null) {
                break missingId;
            }
            id = R.id.location_world_thumbnail_progress;
            ProgressBar worldThumbnailProgress = ViewBindings.findChildViewById(rootView, id);
            if (worldThumbnailProgress == null) {
                break missingId;
            }
            id = R.id.location_world_name;
            TextView worldName = ViewBindings.findChildViewById(rootView, id);
            if (worldName == null) {
                break missingId;
            }
            id = R.id.location_instance_region;
            TextView instanceRegion = ViewBindings.findChildViewById(rootView, id);
            if (instanceRegion == null) {
                break missingId;
            }
            id = R.id.location_age_gate;
            ImageView ageGate = ViewBindings.findChildViewById(rootView, id);
            if (ageGate == null) {
                break missingId;
            }
            id = R.id.location_occupancy;
            TextView occupancy = ViewBindings.findChildViewById(rootView, id);
            if (occupancy == null) {
                break missingId;
            }
            id = R.id.location_unavailable;
            LinearLayout unavailable = ViewBindings.findChildViewById(rootView, id);
            if (unavailable == null) {
                break missingId;
            }
            id = R.id.location_unavailable_icon;
            ImageView unavailableIcon = ViewBindings.findChildViewById(rootView, id);
            if (unavailableIcon == null) {
                break missingId;
            }
            id = R.id.location_unavailable_text;
            TextView unavailableText = ViewBindings.findChildViewById(rootView, id);
            if (unavailableText == null) {
                break missingId;
            }
            id = R.id.location_join_button;
            // joinButton and requestButton are LinearLayouts, not Button widgets; each holds an
            // icon and a label that are looked up separately below.
            LinearLayout joinButton = ViewBindings.findChildViewById(rootView, id);
            if (joinButton == null) {
                break missingId;
            }
            id = R.id.location_join_icon;
            ImageView joinIcon = ViewBindings.findChildViewById(rootView, id);
            if (joinIcon == null) {
                break missingId;
            }
            id = R.id.location_join_label;
            TextView joinLabel = ViewBindings.findChildViewById(rootView, id);
            if (joinLabel == null) {
                break missingId;
            }
            id = R.id.location_request_button;
            LinearLayout requestButton = ViewBindings.findChildViewById(rootView, id);
            if (requestButton == null) {
                break missingId;
            }
            id = R.id.location_request_icon;
            ImageView requestIcon = ViewBindings.findChildViewById(rootView, id);
            if (requestIcon == null) {
                break missingId;
            }
            id = R.id.location_request_label;
            TextView requestLabel = ViewBindings.findChildViewById(rootView, id);
            if (requestLabel == null) {
                break missingId;
            }
            id = R.id.location_offline_text;
            TextView offlineText = ViewBindings.findChildViewById(rootView, id);
            if (offlineText == null) {
                break missingId;
            }
            id = R.id.location_divider;
            // divider is taken as a plain View, so a view of any type with this id satisfies the
            // lookup.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.location_invite_button;
            Button inviteButton = ViewBindings.findChildViewById(rootView, id);
            if (inviteButton == null) {
                break missingId;
            }
            // Reached only when all twenty-one lookups succeed. The root itself is cast to
            // LinearLayout, which throws ClassCastException if the layout's top view is another
            // type.
            return new FragmentUserProfileLocationBinding((LinearLayout) rootView, section, title, worldCard, worldThumbnail, worldThumbnailProgress, worldName, instanceRegion, ageGate, occupancy, unavailable, unavailableIcon, unavailableText, joinButton, joinIcon, joinLabel, requestButton, requestIcon, requestLabel, offlineText, divider, inviteButton);
        }
        // getResourceName turns the numeric id into its full resource name, made of the package,
        // type and entry name, so the message points to the view in the layout.
        String missingName = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a binding with a null field; the message is the fixed prefix
        // followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
