/*
 * Shows a user's worlds on a profile page as a series of lists: the worlds they uploaded, then
 * their regular favorite lists, then their subscriber favorite lists. The profile view model,
 * shared with the parent fragment, drives it: a Success state stores the user and starts
 * reloadWorlds, while loading, error and editing states hide the section. reloadWorlds clears
 * earlier results and runs numbered steps through runNextStep. Each step calls runNextStep again
 * from its network callback, so the steps run one after another and add their lists to worldLists.
 * The last step sorts those lists, builds the adapter and chooses between the list and an
 * empty-state view, and favorite removals or edits reported by the world cache start a fresh
 * reload.
 */
package com.lannetec.app.ui.sections.userProfile.worlds

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.api.ApiClients
import app.ui.clicks.ProfileWorldsClickListener
import com.lannetec.app.R
import com.lannetec.app.api.data.favorites.Favorite
import com.lannetec.app.api.data.favorites.FavoriteEdit
import com.lannetec.app.api.data.users.Theme
import com.lannetec.app.api.data.users.User
import com.lannetec.app.api.data.worlds.World
import com.lannetec.app.databinding.FragmentUserProfileWorldsBinding
import com.lannetec.app.ui.baseClasses.AppFragment
import com.lannetec.app.ui.sections.userProfile.UserProfileState
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel
import app.files.Logger
import requests.ResponseCallback
import retrofit2.Call
import androidx.core.content.ContextCompat
import subscription.ApiClient as SubscriptionManager
import unnamed.WorldFavorite
import unnamed.WorldFavoriteList
import android.transition.TransitionManager.beginDelayedTransition
import zenbetra.FavoriteWorldListCallback
import zenbetra.WorldManager

/**
 * Implements FavoriteWorldListCallback so the favorite cache can notify it. It is registered in
 * onViewBound and unregistered in onDestroyViewHook, so it only hears events while its view
 * exists.
 */
class UserProfileWorldsFragment : AppFragment<FragmentUserProfileWorldsBinding>(), FavoriteWorldListCallback {
    companion object {
    }
    // inflates the binding through its static inflate method, looked up by its compiled name
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserProfileWorldsBinding =
        FragmentUserProfileWorldsBinding::inflate

    /**
     * Scoped to the parent fragment, so this fragment sees the same profile state, theme and icon
     * as the parent rather than a separate copy.
     */
    private val viewModel: UserProfileViewModel by viewModels({ requireParentFragment() })
    /**
     * Set in reloadWorlds and cleared only when step 4 finishes, so reloads requested in between
     * are dropped.
     */
    private var isLoading = false
    private var user: User? = null
    /**
     * Holds the step last started; runNextStep increments it before dispatching, so 0 means no
     * step has run yet.
     */
    private var stepIndex = 0
    private var offset = 0
    /**
     * Collects lists from steps 1 to 3 until step 4 sorts them. It is emptied at the start of
     * every reload so results from two loads never mix.
     */
    private val worldLists = ArrayList<WorldFavoriteList>()

    override fun onViewBound() {
        viewModel.stateView.observe(viewLifecycleOwner) { state: UserProfileState? ->
            when (state) {
                is UserProfileState.Success -> {
                    user = state.data.user
                    reloadWorlds()
                }
                is UserProfileState.Loading -> {
                    // INVISIBLE keeps the section's space in the layout while loading or after an
                    // error, whereas Editing uses GONE to remove it entirely.
                    core?.binding?.root?.visibility = View.INVISIBLE
                }
                is UserProfileState.Error -> {
                    core?.binding?.root?.visibility = View.INVISIBLE
                }
                is UserProfileState.Editing -> {
                    core?.binding?.root?.visibility = View.GONE
                }
                else -> {}
            }
        }
        viewModel.themeView.observe(viewLifecycleOwner) { theme: Theme ->
            core?.binding?.subtext?.setTextColor(theme.getSubtextColorInt)
        }
        viewModel.iconResView.observe(viewLifecycleOwner) { drawableId ->
            core?.binding?.root?.let { binding ->
                // setting the background resets the padding, so it is restored afterwards
                val pl = binding.paddingLeft
                // The padding must be read before the background is replaced, since those values
                // are what setPadding puts back below.
                val pt = binding.paddingTop
                val pr = binding.paddingRight
                val pb = binding.paddingBottom
                binding.background = ContextCompat.getDrawable(
                    requireActivity(),
                    drawableId
                )
                binding.setPadding(pl, pt, pr, pb)
            }
        }
        // Nested scrolling is turned off so the list does not claim scroll gestures from the
        // enclosing profile page.
        core?.binding?.recyclerView?.isNestedScrollingEnabled = false
        core?.binding?.recyclerView?.setHasFixedSize(true)
        // Must be balanced by the unregister in onDestroyViewHook; otherwise cache events would
        // reach a fragment whose binding is gone.
        WorldManager.favoriteCache.register(this)
    }

    override fun onDestroyViewHook() {
        WorldManager.favoriteCache.unregister(this)
    }

    private fun reloadWorlds() {
        // A reload that arrives while steps are still running is logged and ignored, not queued.
        if (isLoading) {
            Log.w(getScreenName(), "Already loading worlds, skipping reload", null)
            return
        }
        isLoading = true
        Logger.debug(getScreenName(), "loading favorite worlds for userId=" + user?.id)
        val core = core
        core?.binding?.root?.visibility = View.VISIBLE
        core?.binding?.root?.let {
            // Animates the visibility changes made after this call within the section's root.
            beginDelayedTransition(
                it
            )
        }
        worldLists.clear()
        // Clears the current adapter's lists too, so old rows are not left behind while the new
        // load runs. The cast assumes the adapter is the one step 4 installs.
        if (core?.binding?.recyclerView?.adapter != null) {
            val adapter = core?.binding?.recyclerView?.adapter as UserProfileWorldListAdapter
            Logger.debug(adapter.tag, "Clearing world lists")
            adapter.lists.clear()
        }
        core?.binding?.loadingView?.visibility = View.GONE

        // Both counters are reset before step 1 so the sequence and the paging offset start fresh.
        stepIndex = 0
        offset = 0
        runNextStep()
    }

    // steps: uploaded worlds, favorite lists, subscriber favorite lists, then show the result
    private fun runNextStep() {
        // Incrementing first means the first call runs step 1. Any value above 4 matches no branch
        // and does nothing.
        stepIndex++
        Logger.debug(getScreenName(), "running step $stepIndex")
        when (stepIndex) {
            1 -> {
                // The user's own profile asks for every release status, and other profiles ask
                // only for public worlds.
                val releaseStatus = if (user?.isSelf() == true) "all" else "public"
                Logger.debug(
                    getScreenName(),
                    "Loading uploaded worlds for user " + user?.displayName + " with releaseStatus=" + releaseStatus
                )
                // Throws if the user or its id is null, since the id is required for the request.
                val userId = user?.id!!
                val call = ApiClients.worldsApi.getWorlds(releaseStatus = releaseStatus, userId = userId)
                (call as Call<Any>).enqueue(ResponseCallback(3, { result: Any? ->
                    val worlds = result as ArrayList<World>?
                    if (worlds != null && worlds.isNotEmpty()) {
                        val title = requireActivity().getString(R.string.favorites_uploaded_worlds)
                        val subtitle = requireActivity().getString(R.string.favorites_uploaded_worlds_others)
                        // maxWorldsToDisplay is set to the number of worlds returned, so every
                        // uploaded world is shown. The title picks the own-profile or other-user
                        // text.
                        val list = WorldFavoriteList(
                            name = "uploadedWorlds",
                            title = if (user?.isSelf() == true) title else subtitle,
                            isVRCPlusList = false,
                            maxWorldsToDisplay = worlds.size,
                            isLocked = false,
                            visibility = "private",
                            includeSettingsButton = false,
                            isSelf = user?.isSelf() == true
                        )
                        val fav = ArrayList<WorldFavorite>()
                        for (world in worlds) {
                            fav.add(WorldFavorite(world, null))
                        }
                        list.worlds.addAll(fav)
                        // The list is added to worldLists and the next step starts only after
                        // loadFavoriteWorlds calls back.
                        registerCancellable(WorldManager.loadFavoriteWorlds(user?.id!!, list) {
                            worldLists.add(list)
                            runNextStep()
                        })
                    } else {
                        runNextStep()
                    }
                }, userId))
                // The call is registered right after enqueue, alongside the cancellables from the
                // later loads.
                registerCancellable(call)
            }
            // Step 2 loads regular favorite lists and step 3 loads subscriber lists. Both go
            // through the same method and share the running offset.
            2 -> loadUserFavoriteWorldLists(false)
            3 -> loadUserFavoriteWorldLists(true)
            4 -> {
                Logger.debug(getScreenName(), "finalizing world lists with ${worldLists.size} lists")

                // sort
                val sortedWorldLists = ArrayList<WorldFavoriteList>()
                // Sorts by name, e.g. "b", "a", "uploadedWorlds" gives a, b, uploadedWorlds.
                // sortedBy is stable, so the two filters below keep that order within each group.
                var sorted = worldLists.sortedBy { it.name }
                if (user?.isSelf() == true && !SubscriptionManager.hasSubscription()) {
                    // On the user's own profile without a subscription, empty subscriber lists are
                    // dropped, but subscriber lists that still hold worlds stay.
                    sorted = sorted.filter { !(it.isVRCPlusList == true && it.worlds.isEmpty()) }
                }
                // add in non-subscriber lists first, then subscriber lists
                sortedWorldLists.addAll(sorted.filter { it.isVRCPlusList != true })
                sortedWorldLists.addAll(sorted.filter { it.isVRCPlusList == true })
                core?.binding?.recyclerView?.adapter =
                    UserProfileWorldListAdapter(sortedWorldLists, viewModel)
                // The empty state shows both when no list survives and when every list has zero
                // worlds.
                if (sortedWorldLists.isEmpty() || !sortedWorldLists.any { it.worlds.isNotEmpty() }) {
                    core?.binding?.recyclerView?.visibility = View.GONE
                    core?.binding?.loadingView?.visibility = View.VISIBLE
                    if (user?.isSelf() == true) {
                        core?.binding?.title?.text = getString(R.string.no_worlds_title_self)
                        core?.binding?.subtitle?.text = getString(R.string.no_worlds_title_other)
                    } else {
                        core?.binding?.title?.text = getString(R.string.no_worlds_title_self)
                        core?.binding?.subtitle?.text = getString(R.string.no_worlds_desc_other)
                    }
                    core?.binding?.retryButton?.let {
                        // The retry button only gets its click listener in the empty state.
                        it.bindClickListener(ProfileWorldsClickListener())
                    }
                } else {
                    core?.binding?.recyclerView?.visibility = View.VISIBLE
                    core?.binding?.loadingView?.visibility = View.GONE
                }
                // apply an end margin to each item, none when there is only one list
                core?.binding?.recyclerView?.post {
                    // Runs after layout via post, so findViewByPosition can return laid-out views.
                    // Positions with no view yet return null and are skipped.
                    for (i in sortedWorldLists.indices) {
                        val ll = core?.binding?.recyclerView?.layoutManager?.findViewByPosition(i)
                        val marginLayoutParams = ll?.layoutParams as? ViewGroup.MarginLayoutParams
                        if (marginLayoutParams != null) {
                            // The value is a raw int, so it is in pixels. For three lists each
                            // found item gets an end margin of 16, and for a single list it gets
                            // 0.
                            marginLayoutParams.marginEnd = if (sortedWorldLists.size == 1) 0 else 16
                            core?.binding?.recyclerView?.layoutManager?.findViewByPosition(i)?.layoutParams = marginLayoutParams
                        }
                    }
                }

                // Clearing the flag here is what lets the next reloadWorlds call go through.
                isLoading = false
            }
        }
    }

    private fun loadUserFavoriteWorldLists(subscriberLists: Boolean) {
        // With no user this returns without calling runNextStep, so the step sequence does not
        // continue.
        val user = user ?: return
        val userId = user.id ?: ""
        // offset grows by one for each list loaded here and is passed to the next
        // loadFavoriteGroups call, including step 3's. reloadWorlds resets it.
        WorldManager.loadFavoriteGroups(
            userId,
            4,
            100,
            subscriberLists,
            SubscriptionManager.hasSubscription(),
            offset
        ) { lists: List<WorldFavoriteList> ->
            val isFriend = this.user?.isFriend == true
            val isSelf = this.user?.isSelf() == true
            // filter lists by visibility, public is everyone and friends is friends only
            val visibleLists = lists.filter { list ->
                if (isSelf) {
                    true
                } else if (list.visibility == "public") {
                    true
                } else if (list.visibility == "friends" && isFriend) {
                    true
                } else {
                    false
                }
            }
            // The lists are added before their worlds load, so step 4 sees them whether or not
            // they end up holding worlds.
            worldLists.addAll(visibleLists)
            // Counts finished world loads. The step advances only on the last one, e.g. with 3
            // visible lists it advances on the third callback.
            var completedCount = 0
            if (visibleLists.isEmpty()) {
                // With nothing to load no callback would come, so the next step has to be started
                // here.
                runNextStep()
            } else {
                visibleLists.forEach { list ->
                    registerCancellable(
                        WorldManager.loadFavoriteWorlds(
                            this.user?.id!!, list
                        ) {
                            completedCount++
                            offset++
                            if (completedCount >= visibleLists.size) {
                                runNextStep()
                            }
                        })
                }
            }
        }
    }

    override fun onWorldFavorite(favorite: Favorite?) {

    }

    override fun onFavoriteRemoved() {
        // Goes through the isLoading guard, so a removal reported during a running load does not
        // restart it.
        reloadWorlds()
    }

    override fun onFavoriteEdited(edit: FavoriteEdit?) {
        // An edit rebuilds all lists the same way a removal does.
        reloadWorlds()
    }

    override fun onResumeHook() {
    }

    fun pause() {

    }

}
