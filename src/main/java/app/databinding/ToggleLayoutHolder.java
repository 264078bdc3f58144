package app.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * mode is stored as given and never validated. getRoot() returns layout for every value, including
 * negatives.
 */
public final class ToggleLayoutHolder implements ViewBinding {

    public final int mode;
    public final LinearLayout layout;
    public final View firstView;
    public final View secondView;

    public ToggleLayoutHolder(LinearLayout layout, View firstView, View secondView, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public View getRoot() {
        // Both branches return layout, so mode has no effect on the root.
        switch (mode) {
            case 0:
                return layout;
            default:
                return layout;
        }
    }
}
