package app.databinding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a GridLayout root and one ImageView. It has no inflate method, so callers pass both views.
 */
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
}
