/*
 * Inflates a profile-style layout and binds ten child views under its LinearLayout root: six
 * TextViews, two FlexboxLayouts and two plain Views. inflate() performs eleven id lookups in
 * ascending order, nested so that the first null ends the chain and throws a NullPointerException
 * naming that id. One LinearLayout is checked for presence but not stored. getRoot() returns the
 * root.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

public final class UserProfileBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView captionView;
    public final FlexboxLayout chipsLayout;
    public final TextView countView;
    public final TextView dateView;
    public final TextView footerView;
    public final View separator;
    public final TextView subtitleView;
    public final FlexboxLayout tagsLayout;
    public final TextView titleView;

    public final View divider;

    /**
     * The parameters follow the lookup order: title, divider, subtitle, tags, separator, caption,
     * chips, count, date, footer. Neighbouring TextView and View parameters can be swapped without
     * a compile error.
     */
    public UserProfileBinding(
            LinearLayout rootView,
            TextView titleView,
            View divider,
            TextView subtitleView,
            FlexboxLayout tagsLayout,
            View separator,
            TextView captionView,
            FlexboxLayout chipsLayout,
            TextView countView,
            TextView dateView,
            TextView footerView) {
        this.rootView = rootView;
        this.divider = divider;
        this.captionView = captionView;
        this.chipsLayout = chipsLayout;
        this.countView = countView;
        this.dateView = dateView;
        this.footerView = footerView;
        this.separator = separator;
        this.subtitleView = subtitleView;
        this.tagsLayout = tagsLayout;
        this.titleView = titleView;
    }

    public static UserProfileBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps root as the layout's top view instead of parent.
        View root = inflater.inflate(2131558577, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // id of the view being looked up, reported if it is missing
        int id = 2131361809;
        TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
        if (titleView != null) {
            id = 2131361885;
            // divider and separator are fetched without a cast, so a view of any type satisfies
            // them.
            View divider = ViewBindings.findChildViewById(root, id);
            if (divider != null) {
                id = 2131361966;
                TextView subtitleView = (TextView) ViewBindings.findChildViewById(root, id);
                if (subtitleView != null) {
                    // root is cast only after subtitleView is found. If root is not a
                    // LinearLayout, this throws ClassCastException rather than the missing-view
                    // exception.
                    LinearLayout linearLayout = (LinearLayout) root;
                    id = 2131362616;
                    // tagsLayout and chipsLayout are both FlexboxLayouts under different ids, and
                    // they are told apart only by the field each one is passed into.
                    FlexboxLayout tagsLayout = (FlexboxLayout) ViewBindings.findChildViewById(root, id);
                    if (tagsLayout != null) {
                        id = 2131362618;
                        View separator = ViewBindings.findChildViewById(root, id);
                        if (separator != null) {
                            id = 2131362619;
                            TextView captionView = (TextView) ViewBindings.findChildViewById(root, id);
                            if (captionView != null) {
                                id = 2131362660;
                                FlexboxLayout chipsLayout = (FlexboxLayout) ViewBindings.findChildViewById(root, id);
                                if (chipsLayout != null) {
                                    id = 2131362932;
                                    // countView and dateView have consecutive ids, 2131362932 and
                                    // 2131362933, and are bound in that order.
                                    TextView countView = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (countView != null) {
                                        id = 2131362933;
                                        TextView dateView = (TextView) ViewBindings.findChildViewById(root, id);
                                        if (dateView != null) {
                                            id = 2131362934;
                                            // This LinearLayout only has to exist; its reference
                                            // is not kept.
                                            if ((LinearLayout) ViewBindings.findChildViewById(root, id) != null) {
                                                id = 2131362936;
                                                TextView footerView = (TextView) ViewBindings.findChildViewById(root, id);
                                                if (footerView != null) {
                                                    // Passes the root already cast above, then the
                                                    // children in lookup order.
                                                    return new UserProfileBinding(
                                                            linearLayout,
                                                            titleView,
                                                            divider,
                                                            subtitleView,
                                                            tagsLayout,
                                                            separator,
                                                            captionView,
                                                            chipsLayout,
                                                            countView,
                                                            dateView,
                                                            footerView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if dateView is found but the LinearLayout under 2131362934 is missing, id
        // is 2131362934 and footerView is never looked up.
        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        // Returns the same LinearLayout that inflate() cast from the inflated view.
        return rootView;
    }
}
