/*
 * Binds layout group, whose LinearLayout root holds a banner with its progress bar, back and
 * options buttons, the group's icon, name and stats, a join area, a status label, and a TabLayout
 * above a ViewPager2. Callers reach bind through one of three inflate overloads or call it on an
 * existing root. bind looks up all fifteen children first and then checks them in a fixed order,
 * so the NullPointerException it throws names the first missing view in that order. The missing
 * helper builds that exception from the id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.lannetec.app.R;

/**
 * View binding of layout/group.xml (written by hand).
 */
public final class GroupBinding implements ViewBinding {
    /**
     * The layout's root; bind casts the given view to LinearLayout, so the layout's top view must
     * be one.
     */
    public final LinearLayout rootView;
    public final ImageView bannerImage;
    public final ProgressBar bannerProgress;
    public final ImageButton backButton;
    public final ImageButton optionsButton;
    public final ImageView groupIcon;
    public final TextView groupNameText;
    public final LinearLayout statsLayout;
    public final TextView memberCountText;
    public final TextView onlineCountText;
    public final TextView privacyText;
    public final LinearLayout joinContainer;
    public final Button joinButton;
    public final TextView statusLabel;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Stores each view as given with no null checks; bind performs the checks before it calls
     * this.
     */
    public GroupBinding(LinearLayout rootView, ImageView bannerImage, ProgressBar bannerProgress, ImageButton backButton, ImageButton optionsButton, ImageView groupIcon, TextView groupNameText, LinearLayout statsLayout, TextView memberCountText, TextView onlineCountText, TextView privacyText, LinearLayout joinContainer, Button joinButton, TextView statusLabel, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.bannerProgress = bannerProgress;
        this.backButton = backButton;
        this.optionsButton = optionsButton;
        this.groupIcon = groupIcon;
        this.groupNameText = groupNameText;
        this.statsLayout = statsLayout;
        this.memberCountText = memberCountText;
        this.onlineCountText = onlineCountText;
        this.privacyText = privacyText;
        this.joinContainer = joinContainer;
        this.joinButton = joinButton;
        this.statusLabel = statusLabel;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and the caller
     * must attach it.
     */
    public static GroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent only for its layout params; the root is never attached here, whatever the
     * parent.
     */
    public static GroupBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static GroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout's own root instead of parent,
        // which is the view bind needs.
        View root = inflater.inflate(R.layout.group, parent, false);
        // Attaching by hand needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike a binding that stops at the first miss, this runs every lookup before checking any
     * result.
     */
    public static GroupBinding bind(View root) {
        ImageView bannerImage = ViewBindings.findChildViewById(root, R.id.group_banner_image);
        ProgressBar bannerProgress = ViewBindings.findChildViewById(root, R.id.group_banner_progress);
        ImageButton backButton = ViewBindings.findChildViewById(root, R.id.group_back_button);
        ImageButton optionsButton = ViewBindings.findChildViewById(root, R.id.group_options_button);
        ImageView groupIcon = ViewBindings.findChildViewById(root, R.id.group_icon);
        TextView groupNameText = ViewBindings.findChildViewById(root, R.id.group_name);
        LinearLayout statsLayout = ViewBindings.findChildViewById(root, R.id.group_stats_layout);
        TextView memberCountText = ViewBindings.findChildViewById(root, R.id.group_member_count);
        TextView onlineCountText = ViewBindings.findChildViewById(root, R.id.group_online_count);
        TextView privacyText = ViewBindings.findChildViewById(root, R.id.group_privacy);
        LinearLayout joinContainer = ViewBindings.findChildViewById(root, R.id.group_join_container);
        Button joinButton = ViewBindings.findChildViewById(root, R.id.group_join_button);
        TextView statusLabel = ViewBindings.findChildViewById(root, R.id.group_status_label);
        TabLayout tabLayout = ViewBindings.findChildViewById(root, R.id.group_tab_layout);
        ViewPager2 viewPager = ViewBindings.findChildViewById(root, R.id.group_view_pager);
        // Checks run in field order, so the first null in this list decides the message; if both
        // group_icon and group_view_pager are missing, the exception names group_icon.
        if (bannerImage == null) throw missing(root, R.id.group_banner_image);
        if (bannerProgress == null) throw missing(root, R.id.group_banner_progress);
        if (backButton == null) throw missing(root, R.id.group_back_button);
        if (optionsButton == null) throw missing(root, R.id.group_options_button);
        if (groupIcon == null) throw missing(root, R.id.group_icon);
        if (groupNameText == null) throw missing(root, R.id.group_name);
        if (statsLayout == null) throw missing(root, R.id.group_stats_layout);
        if (memberCountText == null) throw missing(root, R.id.group_member_count);
        if (onlineCountText == null) throw missing(root, R.id.group_online_count);
        if (privacyText == null) throw missing(root, R.id.group_privacy);
        if (joinContainer == null) throw missing(root, R.id.group_join_container);
        if (joinButton == null) throw missing(root, R.id.group_join_button);
        if (statusLabel == null) throw missing(root, R.id.group_status_label);
        if (tabLayout == null) throw missing(root, R.id.group_tab_layout);
        if (viewPager == null) throw missing(root, R.id.group_view_pager);
        // Reached only with all fifteen views present; the cast throws ClassCastException if root
        // is not a LinearLayout.
        return new GroupBinding((LinearLayout) root, bannerImage, bannerProgress, backButton, optionsButton, groupIcon, groupNameText, statsLayout, memberCountText, onlineCountText, privacyText, joinContainer, joinButton, statusLabel, tabLayout, viewPager);
    }

    /**
     * Returns the exception instead of throwing it, so each call site reads throw missing(...) and
     * Java treats that branch as ending there.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
