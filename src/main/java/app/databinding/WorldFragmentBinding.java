/*
 * Binds the world_fragment screen. Its twelve children cover the world image with its loading bar
 * and overlay, the back button, the name and occupants texts, an actions layout with two image
 * buttons, and a tab layout, placeholder text and ViewPager2 beneath. bind looks up every child
 * with ViewBindings.findChildViewById before checking any of them. It then tests each for null in
 * lookup order and throws a NullPointerException naming the first missing id. Only if all twelve
 * are present is the binding built around the ConstraintLayout root. Each inflate overload funnels
 * into bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.lannetec.app.R;

/**
 * View binding of layout/world_fragment.xml (written by hand).
 */
public final class WorldFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView worldImage;
    public final ProgressBar loadingBar;
    public final View overlay;
    public final ImageButton backButton;
    public final TextView nameText;
    public final TextView occupantsText;
    public final LinearLayout actionsLayout;
    public final ImageButton joinButton;
    public final ImageButton favoriteButton;
    public final TabLayout tabLayout;
    public final TextView placeholder;
    public final ViewPager2 viewPager;

    /**
     * The constructor stores the thirteen views exactly as passed, with no null checks. Its
     * parameter order matches the field order, and bind calls it with every argument already
     * validated.
     */
    public WorldFragmentBinding(ConstraintLayout rootView, ImageView worldImage, ProgressBar loadingBar, View overlay, ImageButton backButton, TextView nameText, TextView occupantsText, LinearLayout actionsLayout, ImageButton joinButton, ImageButton favoriteButton, TabLayout tabLayout, TextView placeholder, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.worldImage = worldImage;
        this.loadingBar = loadingBar;
        this.overlay = overlay;
        this.backButton = backButton;
        this.nameText = nameText;
        this.occupantsText = occupantsText;
        this.actionsLayout = actionsLayout;
        this.joinButton = joinButton;
        this.favoriteButton = favoriteButton;
        this.tabLayout = tabLayout;
        this.placeholder = placeholder;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WorldFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WorldFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, and the parent only supplies layout params. It is added
        // to parent only when attachToParent is true, so parent must be non-null then.
        View root = inflater.inflate(R.layout.world_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WorldFragmentBinding bind(View root) {
        // findChildViewById returns null rather than throwing when an id is absent, so all lookups
        // complete before any failure is raised.
        ImageView worldImage = ViewBindings.findChildViewById(root, R.id.world_image);
        ProgressBar loadingBar = ViewBindings.findChildViewById(root, R.id.world_loading_bar);
        View overlay = ViewBindings.findChildViewById(root, R.id.world_overlay);
        ImageButton backButton = ViewBindings.findChildViewById(root, R.id.world_back_button);
        TextView nameText = ViewBindings.findChildViewById(root, R.id.world_name_text);
        TextView occupantsText = ViewBindings.findChildViewById(root, R.id.world_occupants_text);
        LinearLayout actionsLayout = ViewBindings.findChildViewById(root, R.id.world_actions_layout);
        // joinButton is bound to the world_options_button id. Code that wires its click should go
        // by this id.
        ImageButton joinButton = ViewBindings.findChildViewById(root, R.id.world_options_button);
        ImageButton favoriteButton = ViewBindings.findChildViewById(root, R.id.world_favorite_button);
        TabLayout tabLayout = ViewBindings.findChildViewById(root, R.id.world_tab_layout);
        TextView placeholder = ViewBindings.findChildViewById(root, R.id.world_placeholder);
        ViewPager2 viewPager = ViewBindings.findChildViewById(root, R.id.world_view_pager);
        // The checks follow lookup order, so only the first absent view is reported. For example,
        // if the overlay and the view pager are both missing, the message names world_overlay.
        if (worldImage == null) throw missing(root, R.id.world_image);
        if (loadingBar == null) throw missing(root, R.id.world_loading_bar);
        if (overlay == null) throw missing(root, R.id.world_overlay);
        if (backButton == null) throw missing(root, R.id.world_back_button);
        if (nameText == null) throw missing(root, R.id.world_name_text);
        if (occupantsText == null) throw missing(root, R.id.world_occupants_text);
        if (actionsLayout == null) throw missing(root, R.id.world_actions_layout);
        if (joinButton == null) throw missing(root, R.id.world_options_button);
        if (favoriteButton == null) throw missing(root, R.id.world_favorite_button);
        if (tabLayout == null) throw missing(root, R.id.world_tab_layout);
        if (placeholder == null) throw missing(root, R.id.world_placeholder);
        if (viewPager == null) throw missing(root, R.id.world_view_pager);
        // Reached only with every view non-null. The cast throws ClassCastException if the root is
        // not a ConstraintLayout.
        return new WorldFragmentBinding((ConstraintLayout) root, worldImage, loadingBar, overlay, backButton, nameText, occupantsText, actionsLayout, joinButton, favoriteButton, tabLayout, placeholder, viewPager);
    }

    /**
     * Returns the exception so each check is one throw statement. The message holds the full
     * resource name of the missing id.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
