/*
 * Binds a small world tile made of an image and a title under a LinearLayout root. inflate always
 * routes through bind, which finds the image, then the title, with findViewById inside a labelled
 * block. On the first miss it breaks out and throws a NullPointerException naming that id.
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
 * Views of a small world tile in a home feed row (world_item_small.xml).
 */
public final class WorldItemSmallBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView image;
    public final TextView title;

    public WorldItemSmallBinding(LinearLayout rootView, ImageView image, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload here needs a parent argument. The view is added to it only when
     * attachToParent is true, so parent must then be non-null.
     */
    public static WorldItemSmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.world_item_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WorldItemSmallBinding bind(View rootView) {
        // id starts at the image id and is advanced before the title lookup, so after a break it
        // names whichever view was not found.
        int id = R.id.world_small_image;
        missingId: {
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }
            id = R.id.world_small_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // Returns only after both views are found. The cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new WorldItemSmallBinding((LinearLayout) rootView, image, title);
        }
        // Reached only through a break, with id naming the failed lookup. For example, a missing
        // title gives a message ending in world_small_title.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
