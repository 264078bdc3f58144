/*
 * Inflates main_screen and binds the toolbar, close and back buttons, loading bar,
 * swipe-to-refresh container, recycler list, and main and service layouts to fields. inflate may
 * attach the root to a parent, then checks each required child ID in a fixed order with nested
 * null tests. It constructs the binding only at the innermost level. The first null lookup ends
 * the chain, and the shared exception names that ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class MainScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageButton closeButton;
    /**
     * Holds the ProgressBar with ID loadingBar.
     */
    public final ProgressBar progressBar;
    /**
     * Holds the ConstraintLayout with ID main_layout.
     */
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerView;
    /**
     * Holds the ConstraintLayout with ID service.
     */
    public final ConstraintLayout emptyLayout;
    public final TextView titleText;
    /**
     * Holds the SwipeRefreshLayout with ID swipeContainer.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView subtitleText;
    /**
     * Holds the ImageButton with ID toolbar_text_back.
     */
    public final ImageButton backButton;
    /**
     * Holds the ConstraintLayout with ID toolbar_text_main.
     */
    public final ConstraintLayout toolbarLayout;

    /**
     * Parameter names differ from the fields they fill. mainLayoutRoot becomes rootView, uiRoot
     * becomes contentLayout, loginOverlay becomes emptyLayout, swipeRefreshLayout becomes
     * swipeRefresh, and toolbarSubtitle and toolbarBackButton become subtitleText and backButton.
     */
    public MainScreenBinding(ConstraintLayout mainLayoutRoot, ImageButton closeButton, ProgressBar progressBar, ConstraintLayout uiRoot, RecyclerView recyclerView, ConstraintLayout loginOverlay, TextView titleText, SwipeRefreshLayout swipeRefreshLayout, TextView toolbarSubtitle, ImageButton toolbarBackButton, ConstraintLayout toolbarLayout) {
        this.rootView = mainLayoutRoot;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.contentLayout = uiRoot;
        this.recyclerView = recyclerView;
        this.emptyLayout = loginOverlay;
        this.titleText = titleText;
        this.swipeRefresh = swipeRefreshLayout;
        this.subtitleText = toolbarSubtitle;
        this.backButton = toolbarBackButton;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params; attaching is left to the branch below.
        View root = inflater.inflate(R.layout.main_screen, parent, false);
        if (attachToParent) {
            // This runs before the lookups, so the root is already in parent if one of them
            // throws.
            parent.addView(root);
        }
        // id tracks the lookup in progress. For example, with close_button found but
        // icon_embeded_cover absent, id is icon_embeded_cover when control reaches the throw.
        int id = R.id.close_button;
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.close_button);
        if (closeButton != null) {
            id = R.id.icon_embeded_cover;
            LinearLayout iconEmbededCover = (LinearLayout) ViewBindings.findChildViewById(root, R.id.icon_embeded_cover);
            if (iconEmbededCover != null) {
                id = R.id.icon_open_external;
                ImageButton openExternalButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.icon_open_external);
                if (openExternalButton != null) {
                    id = R.id.icon_undefined_cover;
                    ConstraintLayout iconUndefinedCover = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.icon_undefined_cover);
                    if (iconUndefinedCover != null) {
                        id = R.id.loadingBar;
                        ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.loadingBar);
                        if (loadingBar != null) {
                            id = R.id.main_layout;
                            ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.main_layout);
                            if (mainLayout != null) {
                                // The dashboard list is the RecyclerView with ID recycler_dash,
                                // stored as recyclerView.
                                id = R.id.recycler_dash;
                                RecyclerView recyclerDash = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_dash);
                                if (recyclerDash != null) {
                                    id = R.id.service;
                                    ConstraintLayout service = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.service);
                                    if (service != null) {
                                        id = R.id.save_button;
                                        TextView serviceTitle = (TextView) ViewBindings.findChildViewById(root, R.id.save_button);
                                        if (serviceTitle != null) {
                                            id = R.id.swipeContainer;
                                            // The swipe container must be found before the toolbar
                                            // views are checked, since every later lookup is
                                            // nested inside this test.
                                            SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, R.id.swipeContainer);
                                            if (swipeContainer != null) {
                                                id = R.id.toolbar_subtitle;
                                                TextView toolbarSubtitle = (TextView) ViewBindings.findChildViewById(root, R.id.toolbar_subtitle);
                                                if (toolbarSubtitle != null) {
                                                    id = R.id.toolbar_text_back;
                                                    ImageButton toolbarTextBack = (ImageButton) ViewBindings.findChildViewById(root, R.id.toolbar_text_back);
                                                    if (toolbarTextBack != null) {
                                                        id = R.id.toolbar_text_main;
                                                        ConstraintLayout toolbarTextMain = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.toolbar_text_main);
                                                        if (toolbarTextMain != null) {
                                                            // Reached only after every lookup returned non-null.
                                                            // The root must be a ConstraintLayout for the cast
                                                            // to succeed.
                                                            return new MainScreenBinding((ConstraintLayout) root, closeButton, loadingBar, mainLayout, recyclerDash, service, serviceTitle, swipeContainer, toolbarSubtitle, toolbarTextBack, toolbarTextMain);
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
            }
        }
        // getResourceName turns the numeric ID in id into its package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
