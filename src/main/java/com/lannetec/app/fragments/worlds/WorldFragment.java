/*
 * Shows one world's details. On first view creation it inflates the layout, checks that every
 * required child view exists, wraps them in a ReviewFormBinding, registers itself in
 * WorldRepository.observerList, reads worldId and autoJoin from its bundle, hides the top and
 * bottom navigation and calls loadWorld. Results come back through separate callback objects.
 * These write into the public fields world, favorite and favoriteLists and then update views
 * through the binding. Every network call started here is stored in pendingCalls. F cancels those
 * calls, drops the registration, clears the cover image and sets the binding to null, which is how
 * later callbacks can tell the views are gone.
 */
package com.lannetec.app.fragments.worlds;

import imageloader.ImageLoader;

import providers.ActivityProvider;

import common.ToastHelper;

import repository.WorldObserverList;
import repository.WorldRepository;

import androidx.fragment.app.Fragment;

import utils.AppLogger;
import utils.PreferenceStore;

import com.lannetec.app.NativeAndroidLayerApplication;
import com.lannetec.app.R;
import com.lannetec.app.api.objects.response.worlds.World;

import viewutils.ViewFinder;

import favorites.FavoriteItem;

import logging.LogBackend;

import network.Cancelable;

import services.StatusObserver;

import databinding.ReviewFormBinding;

public final class WorldFragment extends Fragment {

    public final String TAG = "WorldFragment";

    /**
     * Holds the Cancelable of each request started by this fragment or its callbacks. F cancels
     * every non-null entry and then empties the list.
     */
    public final java.util.ArrayList pendingCalls = new java.util.ArrayList();

    /**
     * Non-null only between a successful onCreateView and F. onCreateView reuses it instead of
     * inflating again, so a repeated call returns the same root view.
     */
    public ReviewFormBinding binding;

    /**
     * Starts empty and is replaced from the bundle in onCreateView, where a missing key also gives
     * the empty string. loadWorld treats an empty id as an error and shows a toast instead of
     * sending a request.
     */
    public String worldId = "";
    /**
     * Read from the bundle and passed to WorldPagerAdapter. The load callback then clears it both
     * here and in the bundle, so it applies only to the first adapter built.
     */
    public boolean autoJoin;

    /**
     * Set by the load callback, possibly to null. The favorite lookups compare each entry's world
     * id against this world's id.
     */
    public World world;
    /**
     * The favorite entry that matches this world, or null. updateFavoriteButton picks the button
     * tint from whether it is set.
     */
    public FavoriteItem favorite;

    /**
     * The user's favorite lists from the latest loadFavoriteLists response, or null when the
     * response or its lists were null.
     */
    public java.util.ArrayList favoriteLists;

    /**
     * Returns the cached root if a binding already exists. Otherwise it looks up each required
     * view in turn. The variable i always holds the id that was just searched, so when a lookup
     * returns null the nested checks fall through to the exception that names that id. The
     * pointLayout, sharePanel and spaceLayout lookups are only checked for presence; their views
     * are not kept.
     */
    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        LogBackend logger = AppLogger.logger;
        AppLogger.log(this.TAG, "WorldFragment():onCreateView()");
        if (this.binding != null) {
            androidx.constraintlayout.widget.ConstraintLayout root = (androidx.constraintlayout.widget.ConstraintLayout) this.binding.root;
            return root;
        }
        android.view.View viewInflate = inflater.inflate(R.layout.fragment_world, container, false);
        int i = R.id.create_user_info;
        android.widget.TextView titleTextView = (android.widget.TextView) ViewFinder.find(viewInflate, i);
        if (titleTextView != null) {
            i = R.id.cover_image_result;
            android.widget.ImageView coverImageView = (android.widget.ImageView) ViewFinder.find(viewInflate, i);
            if (coverImageView != null) {
                i = R.id.createProgressBar;
                android.widget.ProgressBar progressBar = (android.widget.ProgressBar) ViewFinder.find(viewInflate, i);
                if (progressBar != null) {
                    i = R.id.logged_out_panel;
                    android.widget.LinearLayout loggedOutLayout = (android.widget.LinearLayout) ViewFinder.find(viewInflate, i);
                    if (loggedOutLayout != null) {
                        i = R.id.newsCloseButton;
                        android.widget.ImageButton imageButton = (android.widget.ImageButton) ViewFinder.find(viewInflate, i);
                        if (imageButton != null) {
                            i = R.id.pointLayout;
                            if (((android.widget.LinearLayout) ViewFinder.find(viewInflate, i)) != null) {
                                i = R.id.shareButton;
                                android.widget.ImageButton shareBtn = (android.widget.ImageButton) ViewFinder.find(viewInflate, i);
                                if (shareBtn != null) {
                                    i = R.id.sharePanel;
                                    if (((androidx.constraintlayout.widget.ConstraintLayout) ViewFinder.find(viewInflate, i)) != null) {
                                        i = R.id.spaceLayout;
                                        if (((android.widget.LinearLayout) ViewFinder.find(viewInflate, i)) != null) {
                                            i = R.id.status_panel;
                                            android.view.View statusPanelView = ViewFinder.find(viewInflate, i);
                                            if (statusPanelView != null) {
                                                i = R.id.status_title;
                                                android.widget.TextView statusTitleText = (android.widget.TextView) ViewFinder.find(viewInflate, i);
                                                if (statusTitleText != null) {
                                                    i = R.id.statusButton;
                                                    android.widget.ImageButton statusBtn = (android.widget.ImageButton) ViewFinder.find(viewInflate, i);
                                                    if (statusBtn != null) {
                                                        i = R.id.status_image;
                                                        android.widget.ImageView statusImageView = (android.widget.ImageView) ViewFinder.find(viewInflate, i);
                                                        if (statusImageView != null) {
                                                            i = R.id.tabs;
                                                            com.google.android.material.tabs.TabLayout tabLayout = (com.google.android.material.tabs.TabLayout) ViewFinder.find(viewInflate, i);
                                                            if (tabLayout != null) {
                                                                i = R.id.viewPager2;
                                                                androidx.viewpager2.widget.ViewPager2 viewPager2 = (androidx.viewpager2.widget.ViewPager2) ViewFinder.find(viewInflate, i);
                                                                if (viewPager2 != null) {
                                                                    // The constructor arguments are positional, so their
                                                                    // order must match ReviewFormBinding's constructor.
                                                                    // The inflated view is cast to ConstraintLayout to
                                                                    // serve as the root.
                                                                    this.binding = new ReviewFormBinding((androidx.constraintlayout.widget.ConstraintLayout) viewInflate, titleTextView, coverImageView, progressBar, loggedOutLayout, imageButton, shareBtn, statusPanelView, statusTitleText, statusBtn, statusImageView, tabLayout, viewPager2);
                                                                    WorldObserverList observerList = WorldRepository.observerList;
                                                                    java.util.ArrayList fragments = observerList.fragments;
                                                                    // The contains check stops the fragment from being
                                                                    // added twice to the shared list when the view is
                                                                    // created again.
                                                                    if (!fragments.contains(this)) {
                                                                        fragments.add(this);
                                                                    }
                                                                    android.os.Bundle bundle = this.f_2;
                                                                    String string = bundle != null ? bundle.getString("worldId") : null;
                                                                    // A missing bundle or key leaves worldId as the
                                                                    // empty string. For example, with no arguments,
                                                                    // loadWorld only logs and shows a toast.
                                                                    this.worldId = string == null ? "" : string;
                                                                    android.os.Bundle bundle2 = this.f_2;
                                                                    // autoJoin defaults to false when there is no
                                                                    // bundle.
                                                                    this.autoJoin = bundle2 != null ? bundle2.getBoolean("autoJoin") : false;
                                                                    // The root fragment is a static reference on
                                                                    // MainActivity and may be null, so each navigation
                                                                    // change is guarded.
                                                                    com.lannetec.app.fragments.root.RootLayoutFragment rootLayoutFragment = com.lannetec.app.MainActivity.rootFragment;
                                                                    if (rootLayoutFragment != null) {
                                                                        rootLayoutFragment.setTopNavVisible(false);
                                                                    }
                                                                    com.lannetec.app.fragments.root.RootLayoutFragment rootLayoutFragment2 = com.lannetec.app.MainActivity.rootFragment;
                                                                    if (rootLayoutFragment2 != null) {
                                                                        rootLayoutFragment2.setBottomNavVisible(false);
                                                                    }
                                                                    ((android.widget.ImageButton) this.binding.shareButton).setVisibility(8);
                                                                    ((android.widget.ImageButton) this.binding.favoriteButton).setVisibility(8);
                                                                    // The share and favorite buttons start hidden
                                                                    // (visibility 8 is View.GONE) until the load
                                                                    // callback decides from login state whether to show
                                                                    // them. Loading starts only after the binding
                                                                    // exists, because the callback writes into it.
                                                                    loadWorld();
                                                                    androidx.constraintlayout.widget.ConstraintLayout root = (androidx.constraintlayout.widget.ConstraintLayout) this.binding.root;
                                                                    return root;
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
            }
        }
        // Reached only when a lookup failed. i still holds that view's id, so a layout without
        // tabs, for example, reports the resource name of R.id.tabs.
        String resourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Tears down the view state: unregisters from observerList, clears the image loader's hold on
     * the cover view, sets the binding to null, and cancels and empties pendingCalls. The cover
     * view is released before the binding is set to null, because it can only be reached through
     * the binding.
     */
    @Override
    public final void F() {
        this.F = true;
        LogBackend logger = AppLogger.logger;
        AppLogger.log(this.TAG, "WorldFragment():onDestroyView()");
        WorldObserverList observerList = WorldRepository.observerList;
        java.util.ArrayList fragments = observerList.fragments;
        if (fragments.contains(this)) {
            fragments.remove(this);
        }
        if (this.binding != null) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            android.widget.ImageView imageView = (android.widget.ImageView) this.binding.coverImage;
            imageLoader.clear(imageView);
            this.binding = null;
        }
        java.util.ArrayList arrayList = this.pendingCalls;
        java.util.Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Cancelable call = (Cancelable) it.next();
            if (call != null) {
                call.cancel();
            }
        }
        // Emptied after cancelling, so a later view creation starts with no leftover calls.
        arrayList.clear();
    }

    /**
     * Requests the world by worldId through the shared StatusObserver. The response goes to
     * WorldFragment$loadWorld$call$1, which fills in this fragment's fields and views. With an
     * empty id no request is sent; a generic error toast is shown instead.
     */
    public final void loadWorld() {
        if (this.worldId.length() > 0) {
            StatusObserver statusObserver = WorldRepository.statusObserver;
            String worldId = this.worldId;
            com.lannetec.app.fragments.worlds.WorldFragment$loadWorld$call$1 response = new com.lannetec.app.fragments.worlds.WorldFragment$loadWorld$call$1(this);
            Cancelable call = statusObserver.loadWorld(worldId, null, response);
            // Kept so that F can cancel the request if the view is destroyed before the response
            // arrives.
            this.pendingCalls.add(call);
            return;
        }
        LogBackend logger = AppLogger.logger;
        AppLogger.log(this.TAG, "WorldFragment():loadWorld():worldId is empty");
        ToastHelper.show(R.string.error_generic, 0, 4);
    }

    /**
     * Records the favorite and retints the button right away. It then fetches the favorite lists
     * again into favoriteLists and tracks that call in pendingCalls like the others.
     */
    public final void onWorldFavorite(FavoriteItem favoriteItem) {
        LogBackend logger = AppLogger.logger;
        AppLogger.log(this.TAG, "WorldFragment():onWorldFavorite()");
        this.favorite = favoriteItem;
        updateFavoriteButton();
        StatusObserver statusObserver = WorldRepository.statusObserver;
        com.lannetec.app.fragments.worlds.WorldFragment$onWorldFavorite$call$1 response = new com.lannetec.app.fragments.worlds.WorldFragment$onWorldFavorite$call$1(this);
        Cancelable call = statusObserver.loadFavoriteLists(response);
        this.pendingCalls.add(call);
    }

    /**
     * Tints favoriteButton with a MULTIPLY colour filter. When favorite is set it uses a red
     * stroke colour, switching to the dark variant when PreferenceStore.getThemeMode() returns 2;
     * otherwise it uses the desaturated button colour. It does nothing once the binding is null.
     * The colour is resolved through the activity from ActivityProvider rather than through this
     * fragment.
     */
    public final void updateFavoriteButton() {
        NativeAndroidLayerApplication app = NativeAndroidLayerApplication.instance;
        android.content.Context context = ActivityProvider.getInstance().getActivity();
        ReviewFormBinding currentBinding = this.binding;
        if (currentBinding == null) {
            return;
        }
        if (this.favorite != null) {
            PreferenceStore store = PreferenceStore.instance;
            // Default colour resource, replaced only when the theme mode is 2.
            int colorRes = 2131100481;
            if (PreferenceStore.getThemeMode() == 2) {
                colorRes = R.color.button_red_stroke_dark;
            }

            int bgColor = context.getColor(colorRes);
            android.widget.ImageButton imageButton = (android.widget.ImageButton) this.binding.favoriteButton;
            imageButton.setColorFilter(bgColor, android.graphics.PorterDuff.Mode.MULTIPLY);
            return;
        }

        int desaturatedColor = context.getColor(R.color.button_desaturated);
        android.widget.ImageButton imageButtonLight = (android.widget.ImageButton) currentBinding.favoriteButton;
        imageButtonLight.setColorFilter(desaturatedColor, android.graphics.PorterDuff.Mode.MULTIPLY);
    }

}
