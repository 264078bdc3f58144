/*
 * Binds the notifications screen: a close button, a tab bar with a divider under it, a page
 * divider and a ViewPager2 for the pages. bind looks up the five kept views first. It then checks
 * presence in a fixed order that also covers three ids it does not keep: the header, the top bar
 * title and the watermark image.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.lannetec.app.R;

/**
 * View binding of layout/fragment_notifications.xml (written by hand).
 */
public final class FragmentNotificationsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView closeButton;
    public final TabLayout tabLayout;
    public final View tabDivider;
    public final View divider;
    public final ViewPager2 pager;

    /**
     * Parameter order differs from the fields: closeButton comes last and pager sits between the
     * two dividers. tabDivider and divider are both plain View, so swapping them in a call
     * compiles but binds the wrong views.
     */
    public FragmentNotificationsBinding(ConstraintLayout rootView, TabLayout tabLayout, View tabDivider, ViewPager2 pager, View divider, ImageView closeButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.tabLayout = tabLayout;
        this.tabDivider = tabDivider;
        this.divider = divider;
        this.pager = pager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentNotificationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand; attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNotificationsBinding bind(View root) {
        ImageView closeButton = ViewBindings.findChildViewById(root, R.id.top_bar_close);
        TabLayout tabLayout = ViewBindings.findChildViewById(root, R.id.notifications_tab_layout);
        View tabDivider = ViewBindings.findChildViewById(root, R.id.notifications_tab_divider);
        View divider = ViewBindings.findChildViewById(root, R.id.page_divider);
        ViewPager2 pager = ViewBindings.findChildViewById(root, R.id.notifications_view_pager);
        // The order of these checks decides which id is named when several are absent. For
        // example, with both the header and the pager missing, the message names
        // R.id.notifications_header.
        if (ViewBindings.findChildViewById(root, R.id.notifications_header) == null) throw missing(root, R.id.notifications_header);
        if (ViewBindings.findChildViewById(root, R.id.top_bar_title) == null) throw missing(root, R.id.top_bar_title);
        if (closeButton == null) throw missing(root, R.id.top_bar_close);
        if (ViewBindings.findChildViewById(root, R.id.watermark_image) == null) throw missing(root, R.id.watermark_image);
        if (tabLayout == null) throw missing(root, R.id.notifications_tab_layout);
        if (tabDivider == null) throw missing(root, R.id.notifications_tab_divider);
        if (divider == null) throw missing(root, R.id.page_divider);
        if (pager == null) throw missing(root, R.id.notifications_view_pager);
        // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
        // type.
        return new FragmentNotificationsBinding((ConstraintLayout) root, tabLayout, tabDivider, pager, divider, closeButton);
    }

    /**
     * Returns the exception rather than throwing it, so each check reads as throw missing(...) and
     * ends its branch there.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
