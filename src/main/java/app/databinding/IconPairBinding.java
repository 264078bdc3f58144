/*
 * Groups a ConstraintLayout root with two image views, imageView and iconView, taken as the
 * constructor receives them. getRoot exposes the root so callers can insert it into a parent
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconPairBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final ImageView iconView;

    public IconPairBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView iconView) {
        this.rootView = constraintLayout;
        this.imageView = imageView;
        this.iconView = iconView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
