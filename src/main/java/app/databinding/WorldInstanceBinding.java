/*
 * Binds a world_instance row: the instance number, type name, owner icon and name, region icon and
 * name, user count and a join image, under a LinearLayout root. bind first looks up the eight kept
 * views. The checks that follow also require five more views by id that are not stored, so their
 * absence still fails the bind. Checks run in a fixed order, and the first missing id is reported
 * as a NullPointerException with its resource name. Each inflate overload ends in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/**
 * View binding of layout/world_instance.xml (written by hand).
 */
public final class WorldInstanceBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView instanceNumber;
    public final TextView typeName;
    public final ImageView ownerIcon;
    public final TextView ownerName;
    public final ImageView regionIcon;
    public final TextView regionName;
    public final TextView userCount;
    public final ImageView joinButton;

    /**
     * The parameter order differs from the field order: joinButton, ownerIcon, regionIcon, root,
     * instanceNumber, ownerName, typeName, userCount, regionName. Any caller must pass arguments
     * in exactly this order, since the three image and five text parameters would compile if
     * swapped.
     */
    public WorldInstanceBinding(ImageView joinButton, ImageView ownerIcon, ImageView regionIcon, LinearLayout rootView, TextView instanceNumber, TextView ownerName, TextView typeName, TextView userCount, TextView regionName) {
        this.rootView = rootView;
        this.instanceNumber = instanceNumber;
        this.typeName = typeName;
        this.ownerIcon = ownerIcon;
        this.ownerName = ownerName;
        this.regionIcon = regionIcon;
        this.regionName = regionName;
        this.userCount = userCount;
        this.joinButton = joinButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WorldInstanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WorldInstanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added only when attachToParent is true. parent must
        // be non-null in that case.
        View root = inflater.inflate(R.layout.world_instance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WorldInstanceBinding bind(View root) {
        // All kept views are found before any check runs, and findChildViewById yields null for an
        // absent id.
        TextView instanceNumber = ViewBindings.findChildViewById(root, R.id.instance_number_0308);
        TextView typeName = ViewBindings.findChildViewById(root, R.id.type_name);
        ImageView ownerIcon = ViewBindings.findChildViewById(root, R.id.owner_icon);
        TextView ownerName = ViewBindings.findChildViewById(root, R.id.owner_name);
        ImageView regionIcon = ViewBindings.findChildViewById(root, R.id.region_icon_04ff);
        TextView regionName = ViewBindings.findChildViewById(root, R.id.region_name);
        TextView userCount = ViewBindings.findChildViewById(root, R.id.user_count_0496);
        ImageView joinButton = ViewBindings.findChildViewById(root, R.id.join_button);
        // This view is only required, not kept. Its check is interleaved with the kept views, so
        // when several are missing the first in this sequence is the one named.
        if (ViewBindings.findChildViewById(root, R.id.linear_layout_012e) == null) throw missing(root, R.id.linear_layout_012e);
        if (instanceNumber == null) throw missing(root, R.id.instance_number_0308);
        if (typeName == null) throw missing(root, R.id.type_name);
        if (ViewBindings.findChildViewById(root, R.id.text_view_0232) == null) throw missing(root, R.id.text_view_0232);
        if (ViewBindings.findChildViewById(root, R.id.image_view_0234) == null) throw missing(root, R.id.image_view_0234);
        if (ViewBindings.findChildViewById(root, R.id.linear_layout_030c) == null) throw missing(root, R.id.linear_layout_030c);
        if (ownerIcon == null) throw missing(root, R.id.owner_icon);
        if (ownerName == null) throw missing(root, R.id.owner_name);
        if (ViewBindings.findChildViewById(root, R.id.linear_layout_0500) == null) throw missing(root, R.id.linear_layout_0500);
        if (regionIcon == null) throw missing(root, R.id.region_icon_04ff);
        if (regionName == null) throw missing(root, R.id.region_name);
        if (userCount == null) throw missing(root, R.id.user_count_0496);
        if (joinButton == null) throw missing(root, R.id.join_button);
        // The arguments follow the constructor's own order, not the field order. The root cast
        // throws ClassCastException if the root is not a LinearLayout.
        return new WorldInstanceBinding(joinButton, ownerIcon, regionIcon, (LinearLayout) root, instanceNumber, ownerName, typeName, userCount, regionName);
    }

    /**
     * Builds the exception for the caller to throw. The message holds the full resource name of
     * the missing id.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
