/*
 * Holds the views of root_layout: a scrim, top and bottom navigation containers with a divider
 * each, and the content container, all set only through the constructor. There is no inflate or
 * bind here, so whoever builds the binding must pass in views already looked up from the same
 * tree.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/root_layout.xml (written by hand; RootLayoutFragment looks the views up
 * itself).
 */
public final class RootLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View scrim;
    public final FrameLayout bottomNavContainer;
    public final View bottomNavDivider;
    public final FrameLayout contentContainer;
    public final FrameLayout topNavContainer;
    public final View topNavDivider;

    public RootLayoutBinding(ConstraintLayout rootView, View scrim, FrameLayout bottomNavContainer, View bottomNavDivider,
                             FrameLayout contentContainer, FrameLayout topNavContainer, View topNavDivider) {
        this.rootView = rootView;
        this.scrim = scrim;
        this.bottomNavContainer = bottomNavContainer;
        this.bottomNavDivider = bottomNavDivider;
        this.contentContainer = contentContainer;
        this.topNavContainer = topNavContainer;
        this.topNavDivider = topNavDivider;
    }

    /**
     * Returns the ConstraintLayout given to the constructor as rootView, unchanged.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
