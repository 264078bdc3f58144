package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a pager screen. It has no inflate method, so callers must supply all three
 * views.
 */
public final class PagerLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ViewPager2 pager;
    public final TextView textView;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public PagerLayoutBinding(ConstraintLayout rootLayout, TextView textView, ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.pager = pager;
    }
}
