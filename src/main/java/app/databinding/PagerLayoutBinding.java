/*
 * Binds an already-inflated ConstraintLayout holding a TextView and a ViewPager2, leaving
 * inflation and attachment to the caller. bind does both lookups up front and then validates them
 * together.
 */
package app.databinding;

import com.lannetec.app.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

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

    /**
     * Unlike the inflate-based bindings, both lookups run before any check, so id must be chosen
     * from the results afterwards.
     */
    public static PagerLayoutBinding bind(View rootView) {
        TextView textView = rootView.findViewById(R.id.pager_skip_text);
        ViewPager2 pager = rootView.findViewById(R.id.view_071b);
        // Picks which missing view to report: the text's ID whenever textView is null, otherwise
        // the pager's. E.g. textView found and pager null gives view_071b; both null still reports
        // pager_skip_text. When both are found, id goes unused.
        int id = textView == null ? R.id.pager_skip_text : R.id.view_071b;
        if (textView == null || pager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new PagerLayoutBinding((ConstraintLayout) rootView, textView, pager);
    }
}
