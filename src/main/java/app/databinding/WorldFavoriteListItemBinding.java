/*
 * Binds one world_favorite_list_item row: the title, world count, vrcPlusIcon, lock and add icons,
 * and a radio button under a LinearLayout root. bind looks up all six children with
 * ViewBindings.findChildViewById first, then checks them in the same order. The first null found
 * is reported through missing as a NullPointerException naming that resource. Any of the inflate
 * overloads ends in bind, so a row is never built with a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/**
 * View binding of layout/world_favorite_list_item.xml (written by hand).
 */
public final class WorldFavoriteListItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView title;
    public final TextView worldCount;
    public final ImageView vrcPlusIcon;
    public final ImageView lockIcon;
    public final ImageView addIcon;
    public final RadioButton radioButton;

    /**
     * The public constructor stores its arguments as given. Only bind guarantees they are non-null
     * and belong to this layout.
     */
    public WorldFavoriteListItemBinding(LinearLayout rootView, TextView title, TextView worldCount, ImageView vrcPlusIcon, ImageView lockIcon, ImageView addIcon, RadioButton radioButton) {
        this.rootView = rootView;
        this.title = title;
        this.worldCount = worldCount;
        this.vrcPlusIcon = vrcPlusIcon;
        this.lockIcon = lockIcon;
        this.addIcon = addIcon;
        this.radioButton = radioButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WorldFavoriteListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WorldFavoriteListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached. It is added to parent only when attachToParent is true,
        // and parent must then be non-null.
        View root = inflater.inflate(R.layout.world_favorite_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WorldFavoriteListItemBinding bind(View root) {
        // findChildViewById searches the root's children and their subtrees, not the root itself.
        // Every lookup runs before any check, so each id is searched even when an earlier one is
        // missing.
        TextView title = ViewBindings.findChildViewById(root, R.id.world_list_item_title);
        TextView worldCount = ViewBindings.findChildViewById(root, R.id.world_list_item_count);
        ImageView vrcPlusIcon = ViewBindings.findChildViewById(root, R.id.world_list_item_plus_icon);
        ImageView lockIcon = ViewBindings.findChildViewById(root, R.id.world_list_item_lock_icon);
        ImageView addIcon = ViewBindings.findChildViewById(root, R.id.world_list_item_add_icon);
        RadioButton radioButton = ViewBindings.findChildViewById(root, R.id.world_list_item_radio);
        // The checks run in a fixed order, so when several views are absent only the first in this
        // order is reported. For example, if both the title and the radio button are missing, the
        // message names world_list_item_title.
        if (title == null) throw missing(root, R.id.world_list_item_title);
        if (worldCount == null) throw missing(root, R.id.world_list_item_count);
        if (vrcPlusIcon == null) throw missing(root, R.id.world_list_item_plus_icon);
        if (lockIcon == null) throw missing(root, R.id.world_list_item_lock_icon);
        if (addIcon == null) throw missing(root, R.id.world_list_item_add_icon);
        if (radioButton == null) throw missing(root, R.id.world_list_item_radio);
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new WorldFavoriteListItemBinding((LinearLayout) root, title, worldCount, vrcPlusIcon, lockIcon, addIcon, radioButton);
    }

    /**
     * Builds the exception instead of throwing it, so each check reads as "throw missing(...)".
     * The message carries the full resource name of the missing id.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
