/*
 * Binds a world search tile made of a thumbnail and a name text under a LinearLayout root. inflate
 * hands the new view to bind, which looks up the thumbnail, then the name, with findViewById in a
 * labelled block. A miss breaks out early and throws a NullPointerException with the resource name
 * of the id that failed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * Views of a world tile in the world search grid (world_item_width_constrained.xml).
 */
public final class WorldItemWidthConstrainedBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView thumbnail;
    public final TextView nameText;

    public WorldItemWidthConstrainedBinding(LinearLayout rootView, ImageView thumbnail, TextView nameText) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.nameText = nameText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This class has no parentless inflate overload. The view is attached only when attachToParent
     * is true, which requires a non-null parent.
     */
    public static WorldItemWidthConstrainedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.world_item_width_constrained, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WorldItemWidthConstrainedBinding bind(View rootView) {
        // id tracks the lookup in progress. It holds the thumbnail id until that view is found and
        // then the name id, so the error names the view that failed.
        int id = R.id.world_item_thumbnail;
        missingId: {
            ImageView thumbnail = rootView.findViewById(id);
            if (thumbnail == null) {
                break missingId;
            }
            id = R.id.world_item_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }
            // Built only once both views exist. The cast throws ClassCastException if the root is
            // not a LinearLayout.
            return new WorldItemWidthConstrainedBinding((LinearLayout) rootView, thumbnail, nameText);
        }
        // For example, if the thumbnail is absent the block breaks at once and the message ends in
        // world_item_thumbnail, and the name lookup never runs.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
