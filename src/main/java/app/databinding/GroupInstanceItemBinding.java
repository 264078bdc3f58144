/*
 * Binds layout group_instances_item, whose FrameLayout root holds a content LinearLayout with a
 * thumbnail, name, type and user-count labels, an age-gate icon, an action-button row, and a
 * separate overlay view. inflate creates the layout and forwards the root to bind, which finds all
 * eight children by id before checking any of them. The first missing one in check order is
 * reported in a NullPointerException built by missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/**
 * View binding of layout/group_instances_item.xml (written by hand).
 */
public final class GroupInstanceItemBinding implements ViewBinding {
    /**
     * The layout's root; bind casts the given view to FrameLayout, so the layout's top view must
     * be one.
     */
    public final FrameLayout rootView;
    public final LinearLayout content;
    public final ImageView thumbnail;
    /**
     * Filled from the view with id R.id.group_instance_name.
     */
    public final TextView instanceDropdown;
    public final TextView instanceType;
    public final TextView userCount;
    public final ImageView ageGateIcon;
    public final LinearLayout actionButtons;
    /**
     * Typed as plain View, so any view class with the id group_instance_overlay satisfies bind.
     */
    public final View overlay;

    /**
     * Stores the views as given; only bind checks that each exists before calling this.
     */
    public GroupInstanceItemBinding(FrameLayout rootView, LinearLayout content, ImageView thumbnail, TextView instanceDropdown, TextView instanceType, TextView userCount, ImageView ageGateIcon, LinearLayout actionButtons, View overlay) {
        this.rootView = rootView;
        this.content = content;
        this.thumbnail = thumbnail;
        this.instanceDropdown = instanceDropdown;
        this.instanceType = instanceType;
        this.userCount = userCount;
        this.ageGateIcon = ageGateIcon;
        this.actionButtons = actionButtons;
        this.overlay = overlay;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static GroupInstanceItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent only so the inflater can build fitting layout params; the root is not
     * attached.
     */
    public static GroupInstanceItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static GroupInstanceItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the item's own root; when attachToParent
        // is true, the root is added to parent below, so parent must be non-null.
        View root = inflater.inflate(R.layout.group_instances_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up all eight children first, so every search runs even when an early one finds
     * nothing.
     */
    public static GroupInstanceItemBinding bind(View root) {
        LinearLayout content = ViewBindings.findChildViewById(root, R.id.group_instance_content);
        ImageView thumbnail = ViewBindings.findChildViewById(root, R.id.group_instance_thumbnail);
        TextView instanceDropdown = ViewBindings.findChildViewById(root, R.id.group_instance_name);
        TextView instanceType = ViewBindings.findChildViewById(root, R.id.group_instance_type);
        TextView userCount = ViewBindings.findChildViewById(root, R.id.group_instance_user_count);
        ImageView ageGateIcon = ViewBindings.findChildViewById(root, R.id.group_instance_age_gate);
        LinearLayout actionButtons = ViewBindings.findChildViewById(root, R.id.group_instance_actions);
        View overlay = ViewBindings.findChildViewById(root, R.id.group_instance_overlay);
        // Checks run in lookup order; if both thumbnail and overlay are missing, the exception
        // names group_instance_thumbnail.
        if (content == null) throw missing(root, R.id.group_instance_content);
        if (thumbnail == null) throw missing(root, R.id.group_instance_thumbnail);
        if (instanceDropdown == null) throw missing(root, R.id.group_instance_name);
        if (instanceType == null) throw missing(root, R.id.group_instance_type);
        if (userCount == null) throw missing(root, R.id.group_instance_user_count);
        if (ageGateIcon == null) throw missing(root, R.id.group_instance_age_gate);
        if (actionButtons == null) throw missing(root, R.id.group_instance_actions);
        if (overlay == null) throw missing(root, R.id.group_instance_overlay);
        // Built only when all eight views were found; root must be a FrameLayout or the cast
        // throws ClassCastException.
        return new GroupInstanceItemBinding((FrameLayout) root, content, thumbnail, instanceDropdown, instanceType, userCount, ageGateIcon, actionButtons, overlay);
    }

    /**
     * Returns the exception instead of throwing it, so each check reads throw missing(...); the
     * message ends in the id's entry name, such as id/group_instance_overlay.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
