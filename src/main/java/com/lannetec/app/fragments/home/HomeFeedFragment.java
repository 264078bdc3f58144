/*
 * Builds a scrolling home feed from child fragments. Their views are created by calling the
 * children's onCreateView directly and are then flattened into one adapter list; the children are
 * never attached as fragments. onCreateView inflates and binds the layout once, wires the
 * scroll-to-top button and swipe-to-refresh, and calls loadFeed. loadFeed picks a fixed set of
 * rows depending on whether a current user existed when the view was built. Each row's views
 * collect in feedItems, and finalizeFeed copies them into the adapter and ends the refresh. The
 * hot-worlds row is paginated: a scroll listener asks it for more pages, gated by loadingMore,
 * which that row clears when its response arrives.
 */
package com.lannetec.app.fragments.home;

import ui.FragmentActionListener;
import ui.HomeFeedBinding;

import providers.ActivityProvider;

import formatting.StringFormatter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.Logger;

import logs.AppLogger;

import com.lannetec.app.MainActivity;
import com.lannetec.app.NativeAndroidLayerApplication;
import com.lannetec.app.R;
import com.lannetec.app.fragments.root.BottomNavFragment;
import com.lannetec.app.fragments.root.RootLayoutFragment;
import com.lannetec.app.fragments.worlds.WorldSuggestionsFragment;
import com.lannetec.app.util.CustomSwipeRefreshLayout;

import listeners.ClickListener;

import views.ViewFinder;

import g6.n_2;

import i0.K_2;

import java.util.ArrayList;

import l7.d_2;

import t6.f;

import users.CurrentUser;

public final class HomeFeedFragment extends Fragment {
    public static final int initialOffset = 0;
    public HomeFeedAdapter feedAdapter;
    /**
     * Every non-null call is cancelled and the list is emptied when the view is torn down in F();
     * null entries are skipped by that loop.
     */
    public final ArrayList<d_2> pendingCalls = new ArrayList<>();
    public final String logTag = "HomeFeedFragment";
    /**
     * Rows gathered during one load, one element per row; finalizeFeed treats each element as an
     * Iterable of views and is the only place they reach the adapter.
     */
    public final ArrayList feedItems = new ArrayList();
    public HomeFeedBinding binding;
    /**
     * The inflater, parent and saved state from onCreateView are kept so that rows added later,
     * including extra pages requested by the scroll listener, are inflated against the same
     * parent.
     */
    public LayoutInflater layoutInflater;
    public ViewGroup container;
    public Bundle savedState;
    /**
     * Set while loadFeed is building rows and cleared by finalizeFeed; loadFeed returns
     * immediately while it is set, so a swipe during a load starts nothing.
     */
    public boolean loadingFeed;
    /**
     * Set by the scroll listener before it requests a page and cleared by
     * PaginatedWorldGridFragment's response handler, so the listener requests only one extra page
     * at a time.
     */
    public boolean loadingMore;
    /**
     * Holds the target state of the last animateScrollToTopButton call, so the scroll listener
     * starts an animation only when the offset crosses 10, not on every scroll event.
     */
    public boolean scrollToTopShown;
    public LinearLayoutManager layoutManager;
    /**
     * Reset to null at the start of every load, which stops the scroll listener from paging until
     * addHotWorlds creates the new row.
     */
    public PaginatedWorldGridFragment hotWorldsFragment;
    private RecyclerView scrollListenerList;
    public boolean showOnboarding;
    /**
     * Read once when the view is created; it decides which set of rows loadFeed builds until the
     * view is rebuilt.
     */
    public boolean isLoggedIn;
    public WorldSuggestionsFragment worldSuggestionsDialog;

    static {
        new Companion(null);
    }

    /**
     * Packs the image resource, world id and category name under the keys imageSrcId, worldId and
     * categoryName, and hands the Bundle to V on the new fragment.
     */
    public static HeroCategoryFeedItemFragment createHeroFragment(final int imageResource, final String worldId, final String categoryName) {
        HeroCategoryFeedItemFragment fragment = new HeroCategoryFeedItemFragment();
        Bundle args = new Bundle();
        args.putString("worldId", worldId);
        args.putInt("imageSrcId", imageResource);
        args.putString("categoryName", categoryName);
        fragment.V(args);

        return fragment;
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        Logger logger = AppLogger.logger;
        AppLogger.debug(this.logTag, "onCreateView()");
        HomeFeedBinding bindingLocal = this.binding;
        // A binding that is still present means the view was built earlier and not yet torn down,
        // so the same root comes back without inflating again or starting a second load.
        if (bindingLocal != null) {
            ConstraintLayout contraintLayout3 = (ConstraintLayout) bindingLocal.root;

            return contraintLayout3;
        } else {
            View viewLocal = inflater.inflate(R.layout.fragment_home_feed, container, false);
            // id always names the view being looked up next, so the exception below names the
            // first one that was missing; if the button is absent, for example, id is still
            // scroll_to_top_button when the lookup fails.
            int id = R.id.feed_list;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(viewLocal, R.id.feed_list);
            if (recyclerView != null) {
                id = R.id.scroll_to_top_button;
                AppCompatButton button = (AppCompatButton) ViewFinder.findChildViewById(viewLocal, R.id.scroll_to_top_button);
                if (button != null) {
                    id = R.id.swipe_refresh;
                    CustomSwipeRefreshLayout swipeRefresh = (CustomSwipeRefreshLayout) ViewFinder.findChildViewById(viewLocal, R.id.swipe_refresh);
                    if (swipeRefresh != null) {
                        ConstraintLayout contraintLayout2 = (ConstraintLayout) viewLocal;
                        this.binding = new HomeFeedBinding(contraintLayout2, recyclerView, button, swipeRefresh, 29);
                        this.layoutInflater = inflater;
                        this.container = container;
                        this.savedState = savedInstanceState;
                        // Login state is captured here because loadFeed branches on this field
                        // rather than reading MainActivity.currentUser itself.
                        this.isLoggedIn = MainActivity.currentUser != null;
                        Bundle arguments = this.f_2;
                        // A missing arguments Bundle counts as no onboarding request.
                        this.showOnboarding = arguments != null ? arguments.getBoolean("showOnboardingWorlds") : false;

                        // Start with the scroll to top button hidden
                        animateScrollToTopButton(0L, false);

                        HomeFeedBinding homeFeedBindingLocal = this.binding;
                        AppCompatButton scrollToTopBtn = (AppCompatButton) homeFeedBindingLocal.scrollToTopButton;
                        final int scrollToTopHome = 10;
                        View.OnClickListener scrollTopListener = (View.OnClickListener) new ClickListener(scrollToTopHome, HomeFeedFragment.this);
                        scrollToTopBtn.setOnClickListener(scrollTopListener);

                        HomeFeedBinding homeFeedBindingLocal2 = this.binding;
                        CustomSwipeRefreshLayout swipeRefreshHome = (CustomSwipeRefreshLayout) homeFeedBindingLocal2.swipeRefresh;
                        final int loadFeedHome = 13;
                        FragmentActionListener swipeRefreshListener = new FragmentActionListener(loadFeedHome, HomeFeedFragment.this);
                        swipeRefreshHome.setOnRefreshListener(swipeRefreshListener);

                        HomeFeedAdapter adapter = new HomeFeedAdapter(inflater);
                        // The adapter is stored before loadFeed runs, because loadFeed and
                        // finalizeFeed skip adapter work while feedAdapter is null.
                        this.feedAdapter = adapter;

                        HomeFeedBinding homeFeedBindingLocal3 = this.binding;
                        ((RecyclerView) homeFeedBindingLocal3.feedList).setAdapter(this.feedAdapter);
                        S();

                        LinearLayoutManager layoutManagerLocal = new LinearLayoutManager(1);
                        this.layoutManager = layoutManagerLocal;

                        HomeFeedBinding homeFeedBindingLocal4 = this.binding;
                        ((RecyclerView) homeFeedBindingLocal4.feedList).setLayoutManager(this.layoutManager);

                        HomeFeedBinding homeFeedBindingLocal5 = this.binding;
                        RecyclerView feedListLocal = (RecyclerView) homeFeedBindingLocal5.feedList;
                        feedListLocal.setNestedScrollingEnabled(false);
                        feedListLocal.setHasFixedSize(false);

                        // This must run after the binding and adapter exist: loadFeed returns
                        // early without a binding, and addHotWorlds reads binding.feedList without
                        // a null check.
                        loadFeed();

                        HomeFeedBinding homeFeedBindingLocal6 = this.binding;

                        ConstraintLayout contraintLayout = (ConstraintLayout) homeFeedBindingLocal6.root;

                        return contraintLayout;
                    }
                }
            }

            // Reached only when one of the three required child views is missing, so a layout
            // change shows up as an immediate failure naming the resource.
            String missingId = "Missing required view with ID: ".concat(
                    viewLocal.getResources().getResourceName(id));
            throw new NullPointerException(missingId);
        }
    }

    @Override
    public final void F() {
        F = true;
        Logger logger = AppLogger.logger;
        AppLogger.debug(this.logTag, "onDestroyView()");

        if (this.worldSuggestionsDialog != null) {
            DialogFragment worldSuggestionsDialogLocal = this.worldSuggestionsDialog;
            worldSuggestionsDialogLocal.Y(false, false);
        }

        HomeFeedBinding binding = this.binding;
        if (binding != null) {
            CustomSwipeRefreshLayout swipeRefresh = (CustomSwipeRefreshLayout) binding.swipeRefresh;
            swipeRefresh.setOnRefreshListener(null);

            HomeFeedBinding homeFeedBindingLocal = this.binding;
            AppCompatButton scrollToTopButton = (AppCompatButton) homeFeedBindingLocal.scrollToTopButton;
            scrollToTopButton.setOnClickListener((View.OnClickListener) null);

            this.scrollListenerList = null;
            this.binding = null;
        }

        ArrayList<d_2> list = pendingCalls;

        for (d_2 call : list) {
            if (call != null) {
                call.cancel();
            }
        }

        // Cleared after cancelling, so a later teardown does not cancel the same calls twice.
        pendingCalls.clear();
    }

    @Override
    public final void I() {
        Logger logger = AppLogger.logger;
        AppLogger.debug(this.logTag, "onResume()");
        F = true;
        CurrentUser currentUserLocal = MainActivity.currentUser;
        if (ActivityProvider.isReady()) {
            RootLayoutFragment rootLayoutFragmentLocal = MainActivity.rootLayoutFragment;
            if (rootLayoutFragmentLocal != null) {
                rootLayoutFragmentLocal.showBottomNav(true);
            }

            RootLayoutFragment rootLayoutFragmentLocal2 = MainActivity.rootLayoutFragment;
            if (rootLayoutFragmentLocal2 != null) {
                rootLayoutFragmentLocal2.showTopBar(true);
            }

            RootLayoutFragment rootLayoutFragmentLocal3 = MainActivity.rootLayoutFragment;
            if (rootLayoutFragmentLocal3 != null) {
                BottomNavFragment bottomNavFragmentLocal = rootLayoutFragmentLocal3.bottomNavFragment;
                if (bottomNavFragmentLocal != null) {
                    bottomNavFragmentLocal.selectBottomNavIcon(HomeFeedFragment.this);
                }
            }
        }
    }

    /**
     * Runs the child's onCreateView directly with the stored inflater, container and saved state,
     * and keeps only the wrapped view; onCreateView must have run first so that layoutInflater is
     * set.
     */
    public final void addFeedItem(Fragment item) {
        ArrayList list = feedItems;
        LayoutInflater inflater = this.layoutInflater;
        list.add(ViewFinder.wrap(item.onCreateView(inflater, this.container, this.savedState)));
    }

    public final void addHotWorlds(String rowTitle) {
        final String collection = "trendingWorlds";
        // The defaults value 4 has bit 4 set, so the constructor replaces the pageIndex argument
        // with 0 anyway; the first page requested is always page 0.
        PaginatedWorldGridFragment paginatedFragment = new PaginatedWorldGridFragment(rowTitle, collection, 0, 4,
                null);
        this.hotWorldsFragment = paginatedFragment;
        // Linking back to this fragment lets the row's response handler clear loadingMore here.
        paginatedFragment.hostFragment = HomeFeedFragment.this;
        HomeFeedBinding binding2 = this.binding;
        RecyclerView feedList = (RecyclerView) binding2.feedList;

        // Add scroll listener to load more entries
        K_2 scrollListener = new K_2() {

            public final HomeFeedFragment fragment = HomeFeedFragment.this;

            // Loads the next page once the user nears the end of the feed
            @Override
            public final void a(RecyclerView recyclerView, int newState) {
                // While a page is outstanding, scroll-state changes are ignored.
                if (!this.fragment.loadingMore) {
                    LinearLayoutManager layoutManager = this.fragment.layoutManager;
                    int firstVisibleItemPosition = 0;
                    if (layoutManager != null) {
                        firstVisibleItemPosition = layoutManager.Z0();
                    }

                    LinearLayoutManager layoutManager2 = this.fragment.layoutManager;
                    int totalItemCount = 0;
                    if (layoutManager2 != null) {
                        totalItemCount = layoutManager2.O();
                    }

                    int visibleThreshold = 10;
                    // With firstVisibleItemPosition 25 and totalItemCount 35, 35 <= 25 + 10 holds
                    // and a page is requested; with 36 items it does not. When layoutManager is
                    // null, both values stay 0 and the test passes.
                    if (totalItemCount <=
                            firstVisibleItemPosition + visibleThreshold) {
                        PaginatedWorldGridFragment worldsFragment = this.fragment.hotWorldsFragment;
                        // A null row means a reload is in progress, in which case no page is
                        // requested.
                        if (worldsFragment != null) {
                            this.fragment.loadingMore = true;
                            HomeFeedAdapter feedAdapterLocal = this.fragment.feedAdapter;
                            if (feedAdapterLocal != null) {
                                LayoutInflater layoutInflaterLocal = this.fragment.layoutInflater;

                                ViewGroup containerLocal = this.fragment.container;
                                Bundle savedStateLocal = this.fragment.savedState;
                                AppLogger.debug(worldsFragment.logTag, "PaginatedWorldGridFragment():getMoreWorlds()");
                                // The index is advanced before toFeedItem so that the request uses
                                // it; after the initial page 0, the first scroll-triggered load
                                // asks for page 1.
                                worldsFragment.pageIndex++;
                                // toFeedItem returns its placeholder row views right away; they
                                // are filled in when that page's response arrives.
                                ArrayList moreItems = worldsFragment.toFeedItem(layoutInflaterLocal, containerLocal,
                                        savedStateLocal);
                                AppLogger.debug(feedAdapterLocal.logTag, "HomeFeedAdapter():addFeedItems()");
                                ArrayList adapterItems = feedAdapterLocal.feedItems;
                                adapterItems.addAll(moreItems);
                                // The start position and count are passed to f; if the adapter held 17
                                // views and 10 were appended, the call is f(17, 10).
                                feedAdapterLocal.f(adapterItems.size() - moreItems.size(), moreItems.size());
                            }
                        }
                    }
                }
            }

            @Override
            public final void b(RecyclerView recyclerView, int dx, int dy) {
                // Show scroll to top button and hide if list is scrolled to the top
                if (recyclerView.computeVerticalScrollOffset() <= 10 &&
                        this.fragment.scrollToTopShown) {
                    // Both directions use 300 ms, while onCreateView hides the button with a zero
                    // duration.
                    this.fragment.animateScrollToTopButton(300L, false);
                } else if (recyclerView.computeVerticalScrollOffset() > 10 &&
                        !this.fragment.scrollToTopShown) {
                    this.fragment.animateScrollToTopButton(300L, true);
                }
            }
        };

        if (this.scrollListenerList != feedList) {
            feedList.h(scrollListener);
            this.scrollListenerList = feedList;
        }

        ArrayList list2 = feedItems;
        PaginatedWorldGridFragment hotWorldsFragment = this.hotWorldsFragment;
        LayoutInflater inflater = this.layoutInflater;
        // The hot-worlds placeholders join feedItems as a single row, so finalizeFeed handles them
        // like any other row and they sit last in the feed.
        list2.add(hotWorldsFragment.toFeedItem(inflater, this.container, this.savedState));
    }

    /**
     * Replaces the adapter's contents in one step: it clears the list and adds every row's views
     * in feedItems order, starting from position 0. The logged count is the number of rows, not
     * the number of views.
     */
    public final void finalizeFeed() {
        Logger logger = AppLogger.logger;
        ArrayList feedItemsLocal = this.feedItems;
        AppLogger.debug(this.logTag,
                StringFormatter.formatCount(feedItemsLocal.size(), "Finalizing feed with ", " items"));

        HomeFeedAdapter adapterLocal = this.feedAdapter;
        if (adapterLocal != null) {
            AppLogger.debug(adapterLocal.logTag, "HomeFeedAdapter():setInitialFeedItems()");
            ArrayList adapterItems = adapterLocal.feedItems;
            adapterItems.clear();
            // Flatten the views of every feed item into one list
            ArrayList flattened = new ArrayList<>();
            for (Iterable item : (ArrayList<Iterable>) feedItemsLocal) {
                n_2.t(item, flattened);
            }
            adapterItems.addAll(flattened);
            adapterLocal.f(0, adapterItems.size());
        }

        HomeFeedBinding bindingLocal = this.binding;
        if (bindingLocal != null) {
            CustomSwipeRefreshLayout swipeRefresh = (CustomSwipeRefreshLayout) bindingLocal.swipeRefresh;
            // The refreshing state is cleared whether the load came from a swipe or from
            // onCreateView.
            swipeRefresh.setRefreshing(false);
        }

        // Cleared only after the adapter is filled, so the next swipe can start a new load.
        this.loadingFeed = false;
    }

    public final void loadFeed() {
        // Needs a live binding, so nothing loads before onCreateView or after F() has dropped the
        // binding.
        if (this.binding != null && !this.loadingFeed) {
            NativeAndroidLayerApplication instanceLocal = NativeAndroidLayerApplication.instance;
            Context context = ActivityProvider.getInstance().getContext();
            Logger logger = AppLogger.logger;
            String logTag = this.logTag;
            AppLogger.debug(logTag, "Loading home feed content");
            // Dropping the old paginated row first means the scroll listener cannot append its
            // pages to the list that is about to be rebuilt.
            this.hotWorldsFragment = null;
            HomeFeedAdapter adapter = this.feedAdapter;
            if (adapter != null) {
                // The adapter is emptied and d() is called before rows are rebuilt, and the row
                // list is cleared too, so a refresh never shows the old and new rows together.
                adapter.feedItems.clear();
                adapter.d();
            }

            feedItems.clear();
            this.loadingFeed = true;
            // Without a user at view creation, the feed is a title, three fixed hero cards and the
            // hot-worlds row; with a user, it is personal rows followed by hot worlds.
            if (!this.isLoggedIn) {
                Fragment fragment = new HeroCategoryFeedTitleFragment();
                addFeedItem(fragment);

                int version = 2131231031;
                String version_id = "wrld_017a77c0-ac9e-4cb5-a668-ba9ba753466a";
                String version_name = "hangout";
                // Each hero card pairs the number passed as imageResource with a world id and
                // category name; createHeroFragment packs all three as arguments.
                Fragment fragment2 = createHeroFragment(version, version_id, version_name);
                addFeedItem(fragment2);

                int home = 2131230922;
                String home_id = "wrld_7281543e-6888-4676-896a-fdd090552fc4";
                String home_name = "discover";
                Fragment fragment3 = createHeroFragment(home, home_id, home_name);
                addFeedItem(fragment3);

                int map = 2131230844;
                String map_id = "wrld_e933926e-debb-4710-9e70-be164359fce4";
                String map_name = "adventure";
                Fragment fragment4 = createHeroFragment(map, map_id, map_name);
                addFeedItem(fragment4);


                String string = context.getString(R.string.home_feed_hot);
                addHotWorlds(string);
                // finalizeFeed runs synchronously once the rows are added; rows that fetch data,
                // such as hot worlds, fill their views later.
                finalizeFeed();
            } else {
                // Onboarding is shown only once: the flag is cleared both in the field and in the
                // arguments Bundle, so a rebuilt view that rereads the arguments does not show the
                // dialog again.
                if (this.showOnboarding) {
                    AppLogger.debug(logTag, "Loading onboarding dialog");
                    // The dialog is kept in a field so F() can reach it when the view is torn
                    // down.
                    this.worldSuggestionsDialog = new WorldSuggestionsFragment();
                    WorldSuggestionsFragment dialog = this.worldSuggestionsDialog;
                    dialog.e0(w(), "onboardingWorldSuggestionsFragment");
                    Bundle arguments = this.f_2;
                    if (arguments != null) {
                        arguments.putBoolean("showOnboardingWorlds", false);
                    }
                    this.showOnboarding = false;
                }

                Fragment fragment = new ChallengesFeedFragment();
                Bundle args = new Bundle();
                CurrentUser currentUser = MainActivity.currentUser;
                // The user id is read from MainActivity.currentUser at load time, not from the
                // value captured in onCreateView.
                args.putString("userId", currentUser.getUserId());
                fragment.V(args);
                addFeedItem(fragment);

                addFeedItem(new HomeAccountUpgradeBanner());

                String liveEvents_row = context.getString(R.string.events_live_events);
                addFeedItem(new EventRowFragment(liveEvents_row, "liveEvents"));

                String recentWorlds_row = context.getString(R.string.home_feed_recent);
                addFeedItem(new WorldRowFragment(recentWorlds_row, "recentWorlds", null, null, 0, 0, 60, null));

                String groupInstances_row = context.getString(R.string.home_feed_group_instances);
                addFeedItem(new GroupInstanceRowFragment(groupInstances_row, "groupInstances"));

                String upcomingEvents_row = context.getString(R.string.events_upcoming_events);
                addFeedItem(new EventRowFragment(upcomingEvents_row, "upcomingEvents"));

                String spotlightMobile_row = context.getString(R.string.home_feed_spotlight_mobile);
                addFeedItem(new WorldRowFragment(spotlightMobile_row, "mobileSpotlight", null, null, 0, 0, 60, null));

                String hotWorlds_row = context.getString(R.string.home_feed_hot);
                addHotWorlds(hotWorlds_row);
                finalizeFeed();
            }
        }
    }

    /**
     * Slides the button to translationY 0 when shown or -120 when hidden, and animates its
     * elevation to 10 or 0, both over duration milliseconds. Visibility becomes VISIBLE when a
     * show animation starts and GONE when a hide animation ends, so the button stays visible
     * throughout either slide. Without a binding, nothing happens and scrollToTopShown is left
     * unchanged.
     */
    public final void animateScrollToTopButton(
            long duration,
            boolean shown
    ) {

        HomeFeedBinding binding = this.binding;
        if (binding != null) {
            // The new state is recorded before the animations start, so scroll events during the
            // 300 ms slide do not start another animation in the same direction.
            this.scrollToTopShown = shown;
            float[] translationValues = {shown ? 0.0F : -120.0F};
            ObjectAnimator translation = ObjectAnimator.ofFloat((AppCompatButton) binding.scrollToTopButton,
                    "translationY", translationValues);
            translation.setDuration(duration);

            if (this.scrollToTopShown) {
                translation.addListener((Animator.AnimatorListener) new Animator.AnimatorListener() {
                    public final HomeFeedFragment fragment = HomeFeedFragment.this;

                    public void onAnimationRepeat(Animator animator) {
                    }

                    public void onAnimationEnd(Animator animator) {
                    }

                    public void onAnimationCancel(Animator animator) {
                    }

                    public void onAnimationStart(Animator animator) {
                        // The binding is read again when the callback fires because the view may
                        // have been torn down after the animation was created.
                        HomeFeedBinding homeFeedBindingLocal = this.fragment.binding;
                        if (homeFeedBindingLocal != null) {
                            ((AppCompatButton) homeFeedBindingLocal.scrollToTopButton).setVisibility(0);
                        }
                    }
                });
            } else {
                translation.addListener((Animator.AnimatorListener) new Animator.AnimatorListener() {
                    public final HomeFeedFragment fragment = HomeFeedFragment.this;

                    public void onAnimationRepeat(Animator animator) {
                    }

                    public void onAnimationEnd(Animator animator) {
                        // Hiding waits for the end of the slide so the button stays visible while
                        // it moves out; a torn-down view skips the step.
                        HomeFeedBinding homeFeedBindingLocal = this.fragment.binding;
                        if (homeFeedBindingLocal != null) {
                            ((AppCompatButton) homeFeedBindingLocal.scrollToTopButton).setVisibility(8);
                        }
                    }

                    public void onAnimationCancel(Animator animator) {
                    }

                    public void onAnimationStart(Animator animator) {
                    }
                });
            }

            translation.start();
            // Elevation runs as a separate animator over the same duration, so it moves in step
            // with the slide.
            float[] elevationValues = {shown ? 10.0F : 0.0F};
            HomeFeedBinding bindingLocal2 = this.binding;
            ObjectAnimator elevation = ObjectAnimator.ofFloat(
                    (AppCompatButton) bindingLocal2.scrollToTopButton,
                    "elevation",
                    elevationValues
            );
            elevation.setDuration(duration);
            elevation.start();
        }
    }

    public static final class Companion {
        public Companion(f marker) {
            this();
        }

        private Companion() {
        }
    }
}
