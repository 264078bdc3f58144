package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Only rootLayout stays reachable, so code that needs the content or title view must keep its own
 * reference.
 */
public final class CardLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    // Only the root view is kept; the other views are not stored.
    public CardLayoutBinding(ConstraintLayout rootView,
                           LinearLayout contentLayout, TextView titleText) {
        this.rootLayout = rootView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
