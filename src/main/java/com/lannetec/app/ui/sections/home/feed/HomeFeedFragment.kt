/*
 * Builds the home feed screen: a RecyclerView whose rows are views produced by section fragments,
 * plus a scroll-to-top button and pull-to-refresh. loadFeed empties the adapter and collects each
 * section's views into feedSections through addSection or addInfiniteHotWorlds. finalizeFeed then
 * copies them into HomeFeedAdapter.views on the UI thread and ends the refresh. isLoading blocks a
 * second load until finalizeFeed runs, and the hot worlds scroll listener appends further pages
 * while isLoadingMore is false. The inflater, container and saved state captured in onCreateView
 * are reused for every section, so sections can only be built after that call.
 */
package com.lannetec.app.ui.sections.home.feed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import retrofit2.Call
import app.auth.CurrentUserHolder
import app.databinding.FeedBinding
import app.files.Logger
import navigation.Navigator
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.customViews.CustomSwipeRefreshLayout
import com.lannetec.app.ui.sections.home.challenges.ChallengesFeedFragment
import com.lannetec.app.ui.sections.home.events.EventRowFragment
import com.lannetec.app.ui.sections.home.groups.GroupInstanceRowFragment
import com.lannetec.app.ui.sections.home.heroCategories.HeroCategoryFeedItemFragment
import com.lannetec.app.ui.sections.home.heroCategories.HeroCategoryFeedTitleFragment
import com.lannetec.app.ui.sections.home.upgradeBanner.HomeAccountUpgradeBanner
import com.lannetec.app.ui.sections.home.worlds.PaginatedWorldGridFragment
import com.lannetec.app.ui.sections.home.worlds.WorldRowFragment
import com.lannetec.app.ui.sections.onboarding.WorldSuggestionsFragment

class HomeFeedFragment : Fragment() {
    /**
     * This is the source of the paginated hot worlds rows. It is replaced by each
     * addInfiniteHotWorlds call and set to null at the start of loadFeed.
     */
    internal var hotWorldsFragment: PaginatedWorldGridFragment? = null
    private var onboardingFragment: WorldSuggestionsFragment? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * The scroll listener sets this true before it appends a page. While it is true, the listener
     * requests no further page.
     */
    internal var isLoadingMore: Boolean = false
    /**
     * Guards loadFeed against reentry from pull-to-refresh. It is set true after the reset in
     * loadFeed and back to false at the end of finalizeFeed.
     */
    internal var isLoading: Boolean = false
    /**
     * Non-null only between onCreateView and onDestroyView. While it is set, onCreateView returns
     * the existing root instead of inflating again.
     */
    var binding: FeedBinding? = null
    private var showOnboarding: Boolean = false
    /**
     * Holds the last state passed to animateButtonVisibility, so onScrolled starts an animation
     * only when the offset crosses the threshold.
     */
    private var isButtonShown: Boolean = false
    /**
     * These three are captured in onCreateView and passed to each section's onCreateView or
     * buildFeedRows. addSection and addInfiniteHotWorlds throw on the !! if the inflater was never
     * set.
     */
    private var inflater: LayoutInflater? = null
    private var container: ViewGroup? = null
    private var savedState: Bundle? = null
    internal val logTag: String = "HomeFeedFragment"
    /**
     * Holds one list of views per section, in the order the sections were added. Only finalizeFeed
     * copies them into the adapter.
     */
    private val feedSections: ArrayList<List<View>> = ArrayList<List<View>>()
    private var adapter: HomeFeedAdapter? = null
    /**
     * These Retrofit calls are cancelled and the list cleared in onDestroyView.
     */
    private val runningAnimations: ArrayList<Call<*>?> = ArrayList<Call<*>?>()
    /**
     * Kept so that the listener from an earlier addInfiniteHotWorlds can be removed before a new
     * one is attached.
     */
    private var hotWorldsScrollListener: RecyclerView.OnScrollListener? = null

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.log(logTag, "onCreateView()")
        // A retained binding means the view tree already exists, so the same root is returned and
        // no second load starts.
        if (this.binding != null) return this.binding!!.root

        val view = inflater.inflate(R.layout.feed, container, false)
        val missingId: Int
        // The lookups are nested, so the binding is built only when all three views exist;
        // otherwise control falls through to the throw below.
        val recyclerview = view.findViewById<RecyclerView>(R.id.recyclerview)
        if (recyclerview != null) {
            val button = view.findViewById<AppCompatButton>(R.id.button)
            if (button != null) {
                val swiperefresh = view.findViewById<CustomSwipeRefreshLayout>(R.id.swipeRefresh)
                if (swiperefresh != null) {
                    binding = FeedBinding(view as ConstraintLayout, recyclerview, button, swiperefresh)
                    this.inflater = inflater
                    this.container = container
                    this.savedState = savedInstanceState
                    // Onboarding is requested through the fragment arguments; missing arguments or
                    // a missing key count as false.
                    this.showOnboarding = this.getArguments()?.getBoolean("showOnboardingWorlds") ?: false
                    // A duration of 0 moves the button to its hidden offset at once, so it starts
                    // out of sight.
                    this.animateButtonVisibility(0, false)

                    binding!!.button.setOnClickListener(object : View.OnClickListener {
                        public override fun onClick(p0: View?) {
                            // Scrolls back to the first row; the ?. calls skip the scroll once the
                            // binding has been cleared.
                            binding?.recyclerView?.smoothScrollToPosition(0)
                        }
                    })

                    binding!!.swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                        public override fun onRefresh() {
                            // A refresh reruns the whole load, and loadFeed ignores it while an
                            // earlier load is still marked in progress.
                            loadFeed()
                        }
                    })

                    adapter = HomeFeedAdapter(inflater)
                    binding!!.recyclerView.setAdapter(adapter)

                    layoutManager = LinearLayoutManager(requireContext())
                    binding!!.recyclerView.setLayoutManager(layoutManager)
                    // Fixed size is off because rows are inserted as pages arrive, which changes
                    // the adapter's item count after layout.
                    binding!!.recyclerView.setNestedScrollingEnabled(false)
                    binding!!.recyclerView.setHasFixedSize(false)

                    // The first load starts only here, after the adapter and layout manager exist,
                    // because finalizeFeed writes into the adapter.
                    this.loadFeed()

                    return binding!!.root
                } else {
                    missingId = R.id.swipeRefresh
                }
            } else {
                missingId = R.id.button
            }
        } else {
            missingId = R.id.recyclerview
        }

        // missingId holds the ID of the first missing view, checked in the order recyclerview, button,
        // swipeRefresh.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    public override fun onResume() {
        Logger.log(this.logTag, "onResume()")
        super.onResume()
        // The nav bars are touched only when the root layout is attached.
        // Navigator.rootLayoutFragment is read again before each step, and a step is skipped if it
        // is null. The steps show both bars and mark this fragment's icon in the bottom nav.
        if (Navigator.isRootAttached()) {
            val rootFragment = Navigator.rootLayoutFragment
            if (rootFragment != null) {
                rootFragment.setTopNavVisible(true)
            }
            val rootFragmentB = Navigator.rootLayoutFragment
            if (rootFragmentB != null) {
                rootFragmentB.setBottomNavVisible(true)
            }
            val rootFragmentC = Navigator.rootLayoutFragment
            if (rootFragmentC != null) {
                val bottomNavFragment = rootFragmentC.bottomNavFragment
                if (bottomNavFragment != null) {
                    bottomNavFragment.selectBottomNavIcon(this)
                }
            }
        }
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(this.logTag, "onDestroyView()")
        // The onboarding dialog is dismissed together with the view, so it does not remain over
        // another screen.
        if (this.onboardingFragment != null) {
            this.onboardingFragment!!.dismiss()
        }

        if (this.binding != null) {
            // Listeners are removed before the binding is dropped, so a late refresh or click
            // cannot reach this fragment through the old views. With binding null, loadFeed
            // returns at once.
            this.binding!!.swipeRefresh.setOnRefreshListener(null)
            this.binding!!.button.setOnClickListener(null as View.OnClickListener?)
            this.binding = null
        }

        // Each Call still held is cancelled and the list emptied, so none outlives this view.
        for (apiCall in this.runningAnimations) {
            apiCall?.cancel()
        }
        this.runningAnimations.clear()
    }

    /**
     * Adds the paginated hot worlds grid as a feed section. It also attaches a scroll listener
     * that loads further pages of the grid and toggles the scroll-to-top button, so the button
     * only reacts after this runs. binding and inflater must be set, otherwise the !! throws.
     */
    fun addInfiniteHotWorlds(title: String?) {
        this.hotWorldsFragment = PaginatedWorldGridFragment(title, "trendingWorlds")
        // Gives the grid a reference back to this fragment.
        this.hotWorldsFragment?.homeFeed = this
        val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            public override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // This runs on every scroll state change, not only when scrolling stops, so
                // isLoadingMore is what keeps a page from being requested twice.
                if (!this@HomeFeedFragment.isLoadingMore) {
                    val recyclerViewManager = layoutManager
                    val lastVisibleItem = if (recyclerViewManager != null) recyclerViewManager.findLastVisibleItemPosition() else 0
                    val recyclerViewManagerB = layoutManager
                    // Without a layout manager, both values fall back to 0 and the check below
                    // passes. For example, with 40 items and item 30 last visible, 40 <= 40 holds
                    // and a page loads; with item 29 last visible, it waits.
                    val totalItemCount = if (recyclerViewManagerB != null) recyclerViewManagerB.getItemCount() else 0
                    // Load the next page once the end of the list is within 10 items
                    if (totalItemCount <= lastVisibleItem!! + 10) {
                        val worldGridFragment = this@HomeFeedFragment.hotWorldsFragment
                        if (worldGridFragment != null) {
                            // Marks a page in flight, so the check above skips loading until
                            // something sets the flag false again.
                            this@HomeFeedFragment.isLoadingMore = true
                            val adapter = this@HomeFeedFragment.adapter
                            if (adapter != null) {
                                val inflater = this@HomeFeedFragment.inflater!!
                                val container = this@HomeFeedFragment.container
                                val savedInstanceState = this@HomeFeedFragment.savedState
                                Logger.log(worldGridFragment.logTag, "getMoreWorlds()")
                                // pageIndex is raised before buildFeedRows runs, so the rows built
                                // here follow the new index.
                                worldGridFragment.pageIndex++
                                val newViews: List<View> =
                                    worldGridFragment.buildFeedRows(inflater, container, savedInstanceState)
                                Logger.log(adapter.logTag, "addFeedItems()")
                                adapter.views.addAll(newViews)
                                // Only the appended range is announced. With 20 views after adding
                                // 5, positions 15 to 19 are inserted, and existing rows keep their
                                // holders.
                                adapter.notifyItemRangeInserted(
                                    adapter.views.size - newViews.size,
                                    newViews.size
                                )
                            }
                        }
                    }
                }
            }

            public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val defaultOffset = 0
                // The button shows once the scroll offset passes 10 and hides at 10 or less.
                // isButtonShown keeps each direction from restarting the 300 ms animation on every
                // scroll event.
                if (recyclerView.computeVerticalScrollOffset() > defaultOffset + 10 && !this@HomeFeedFragment.isButtonShown) {
                    this@HomeFeedFragment.animateButtonVisibility(300, true)
                } else if (recyclerView.computeVerticalScrollOffset() <= defaultOffset + 10 && this@HomeFeedFragment.isButtonShown) {
                    this@HomeFeedFragment.animateButtonVisibility(300, false)
                }
            }
        }

        // Removing the earlier listener first means a refresh leaves exactly one listener
        // attached, not one per load.
        hotWorldsScrollListener?.let { binding!!.recyclerView.removeOnScrollListener(it) }
        hotWorldsScrollListener = scrollListener
        binding!!.recyclerView.addOnScrollListener(scrollListener)
        val worldGridFragment = this.hotWorldsFragment!!
        // The first page is built now and queued as a section; later pages go straight into the
        // adapter from the listener.
        this.feedSections.add(worldGridFragment.buildFeedRows(this.inflater!!, this.container, this.savedState))
    }

    /**
     * Calls the section fragment's onCreateView directly with the captured inflater, container and
     * state, with no fragment transaction, and queues the view it returns. A null view gives an
     * empty section.
     */
    fun addSection(section: Fragment) {
        val sectionViews = listOfNotNull(section.onCreateView(this.inflater!!, this.container, this.savedState))
        this.feedSections.add(sectionViews)
    }

    /**
     * Copies every queued section into the adapter in insertion order, then ends the refresh
     * state.
     */
    fun finalizeFeed() {
        Logger.log(this.logTag, "Finalizing feed with ${"" + this.feedSections.size + " items"}")
        try {
            // runOnUiThread runs the block at once when already on the UI thread and posts it
            // otherwise. requireActivity throws when the fragment is detached; the catch logs
            // this, and the adapter then gets no rows.
            this.requireActivity()
                .runOnUiThread {
                    val adapter = this.adapter
                    if (adapter != null) {
                        for (section in this.feedSections) {
                            adapter.views.addAll(section)
                        }
                        // The whole list is announced as changed because the adapter was emptied
                        // in loadFeed and refilled here.
                        adapter.notifyDataSetChanged()
                    }
                }
        } catch (e: Exception) {
            Log.e(this.logTag, "Error finalizing feed: ${e.message}", null)
        }
        if (binding != null) {
            // The spinner stops and isLoading clears even after the catch ran, so a later refresh
            // can start again.
            binding!!.swipeRefresh.setRefreshing(false)
        }
        this.isLoading = false
    }

    /**
     * Rebuilds the feed from scratch. Signed-out users get a fixed set of hero categories;
     * signed-in users get onboarding when requested and then the full section list. Both cases end
     * with hot worlds and finalizeFeed.
     */
    fun loadFeed() {
        // Returns at once before onCreateView, after onDestroyView, or while an earlier load has
        // not yet reached finalizeFeed.
        if (binding == null || this.isLoading) {
            return
        }

        val app = NativeAndroidLayerApplication.getInstance()
        val context = app.appContext
        Logger.log(this.logTag, "Loading home feed content")

        // Reset state
        this.hotWorldsFragment = null
        val adapter = this.adapter
        if (adapter != null) {
            adapter.views.clear()
            // The adapter is emptied and notified before building, so stale rows are not shown
            // while the new sections are built.
            adapter.notifyDataSetChanged()
        }
        this.feedSections.clear()
        // Set only after the reset, and cleared in finalizeFeed, which both branches below call.
        this.isLoading = true

        val user = CurrentUserHolder.currentUser
        if (user == null) {
            // Show limited feed for logged out users
            this.addSection(HeroCategoryFeedTitleFragment())
            // Each hero category carries a drawable, a world ID and a category name, which
            // createHeroCategoryFragment packs into its arguments.
            this.addSection(createHeroCategoryFragment(
                R.drawable.discord,
                "wrld_017a77c0-ac9e-4cb5-a668-ba9ba753466a",
                "hangout"))
            this.addSection(createHeroCategoryFragment(
                R.drawable.magnifying_glass,
                "wrld_7281543e-6888-4676-896a-fdd090552fc4",
                "discover"))
            this.addSection(createHeroCategoryFragment(
                R.drawable.adventure,
                "wrld_e933926e-debb-4710-9e70-be164359fce4",
                "adventure"))

            // Add hot worlds
            val hotWorldsText = context.getString(R.string.home_feed_hot)
            this.addInfiniteHotWorlds(hotWorldsText)

            // Finalize the feed
            finalizeFeed()
            return
        }


        // Onboarding is shown only once: both the argument and the field are cleared, so a refresh
        // or a recreated view does not show the dialog again.
        if (this.showOnboarding) {
            Logger.log(this.logTag, "Loading onboarding dialog")
            this.onboardingFragment = WorldSuggestionsFragment().apply {
                show(this@HomeFeedFragment.parentFragmentManager, "onboardingWorldSuggestionsFragment")
            }
            this.getArguments()?.putBoolean("showOnboardingWorlds", false)
            this.showOnboarding = false
        }
        val challengesArgs = Bundle().apply {
            // The signed-out branch has already returned, so currentUser was non-null when checked
            // above.
            putString("userId", CurrentUserHolder.currentUser?.id)
        }
        val homeChallenge = ChallengesFeedFragment().apply { this.setArguments(challengesArgs) }

        // These calls set the order of the rows on screen, since finalizeFeed copies sections in
        // insertion order.
        addSection(homeChallenge)
        addSection(HomeAccountUpgradeBanner())
        addSection(EventRowFragment(context.getString(R.string.events_live_events), "live"))
        addSection(WorldRowFragment(context.getString(R.string.home_feed_recent), "recentWorlds"))
        addSection(GroupInstanceRowFragment(context.getString(R.string.home_feed_group_instances), "groupInstances"))
        addSection(EventRowFragment(context.getString(R.string.events_upcoming_events), "upcoming"))
        addSection(WorldRowFragment(context.getString(R.string.home_feed_spotlight_mobile), "mobileSpotlight"))

        // Add hot worlds
        val hotWorldsText = context.getString(R.string.home_feed_hot)
        addInfiniteHotWorlds(hotWorldsText)

        // Finalize the feed
        finalizeFeed()
    }

    companion object {
        /**
         * Builds a hero category item whose arguments hold the world ID under worldId, the image
         * resource under imageSrcId and the name under categoryName. The parameter named eventId
         * is stored as worldId.
         */
        @JvmStatic
        fun createHeroCategoryFragment(
            imageSrc: Int,
            eventId: String?,
            eventName: String?
        ): HeroCategoryFeedItemFragment =
            HeroCategoryFeedItemFragment().apply {
                setArguments(Bundle().apply {
                    putString("worldId", eventId)
                    putInt("imageSrcId", imageSrc)
                    putString("categoryName", eventName)
                })
            }
    }

    /**
     * Showing slides the scroll-to-top button to translationY 0 with elevation 10 over duration
     * ms; hiding slides it to -120 with elevation 0. Showing makes the button visible as the slide
     * starts, while hiding sets it GONE only when the slide ends, so it stays visible while moving
     * out.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun animateButtonVisibility(duration: Long, show: Boolean) {
        // Does nothing once the view is destroyed, and isButtonShown is then left unchanged.
        if (this.binding == null) return

        // Recorded before animating so that onScrolled sees the new state straight away.
        this.isButtonShown = show
        val yValue = if (show) 0.0f else -120.0f
        val animator = ObjectAnimator.ofFloat(this.binding!!.button, "translationY", yValue)
        animator.setDuration(duration)
        if (this.isButtonShown) {
            animator.addListener(object : Animator.AnimatorListener {
                public override fun onAnimationStart(animation: Animator) {
                    // binding is checked again because the animation callbacks can run after
                    // onDestroyView has cleared it.
                    if (binding != null) {
                        binding!!.button.setVisibility(View.VISIBLE)
                    }
                }

                public override fun onAnimationEnd(animation: Animator) {
                }

                public override fun onAnimationCancel(animation: Animator) {
                }

                public override fun onAnimationRepeat(animation: Animator) {
                }
            })
        } else {
            animator.addListener(object : Animator.AnimatorListener {
                public override fun onAnimationEnd(animation: Animator) {
                    if (binding != null) {
                        binding!!.button.setVisibility(View.GONE)
                    }
                }

                public override fun onAnimationStart(animation: Animator) {
                }

                public override fun onAnimationCancel(animation: Animator) {
                }

                public override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }

        animator.start()

        val elevationValue = if (show) 10.0f else 0.0f
        // Elevation animates alongside the slide, so the button casts a shadow only while it is
        // shown.
        val elevationAnimator = ObjectAnimator.ofFloat(binding!!.button, "elevation", elevationValue)
        elevationAnimator.setDuration(duration)
        elevationAnimator.start()
    }
}
