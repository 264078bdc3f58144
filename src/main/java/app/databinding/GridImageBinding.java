/*
 * Binds an already-inflated view whose root is a GridLayout and pulls out its single image child.
 * The caller keeps control of inflation and attachment, since bind takes a finished view instead
 * of inflating one.
 */
package app.databinding;

import com.lannetec.app.R;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class GridImageBinding implements ViewBinding {
    public final ImageView imageView;
    public final GridLayout rootLayout;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public GridImageBinding(GridLayout rootLayout, ImageView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    public static GridImageBinding bind(View rootView) {
        // Uses View.findViewById, which also matches rootView itself if it carries this ID.
        ImageView imageView = rootView.findViewById(R.id.grid_image_view);
        if (imageView == null) {
            // The missing-view check runs before the GridLayout cast, so a missing child is
            // reported even when the root type is also wrong.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.grid_image_view)));
        }
        return new GridImageBinding((GridLayout) rootView, imageView);
    }
}
