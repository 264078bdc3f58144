/*
 * Bottom sheet that loads the current user's favorite world lists and hands them to
 * WorldFavoriteListSelectAdapter so a world can be placed in one. Loading runs as a small state
 * machine in advanceStep: a first load, then a refreshed load, then finalizeList. Each step is
 * started from the callback of the step before it. Both loads append to loadedLists and pass its
 * current size to loadFavoriteGroups. Calls collected in pendingCalls, such as the remove request,
 * are cancelled when the view is destroyed.
 */
package com.lannetec.app.ui.sections.worldDetails.favorite

import analytics.ModalTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.auth.CurrentUserHolder
import app.databinding.WorldFavoriteListSelectBinding
import app.files.Logger
import com.lannetec.app.api.data.favorites.Favorite
import com.lannetec.app.api.data.worlds.World
import com.lannetec.app.ui.customViews.RoundedBottomSheetDialogFragment
import retrofit2.Call
import subscription.ApiClient as SubscriptionManager
import unnamed.WorldFavoriteList
import zenbetra.WorldManager

class WorldFavoriteListSelectFragment : RoundedBottomSheetDialogFragment() {

    @JvmField var world: World? = null
    @JvmField var favorite: Favorite? = null

    /**
     * Counts advanceStep calls; any value above 3 does nothing.
     */
    private var stepIndex = 0
    private var binding: WorldFavoriteListSelectBinding? = null
    @JvmField
    val tag = "WorldFavoriteListSelectFragment"
    val pendingCalls = arrayListOf<Call<*>?>()
    @JvmField val loadedLists = ArrayList<WorldFavoriteList>()
    private val pageSize = 100
    private val worldListAdapter by lazy { WorldFavoriteListSelectAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.debug(tag, "onCreateView()")
        // An existing binding is returned as is, skipping argument parsing and loading.
        // onDestroyView nulls the binding, so the next view creation loads again.
        if (binding != null) {
            return binding!!.root
        }

        binding = WorldFavoriteListSelectBinding.inflate(inflater, container, false)
        world = arguments?.getSerializable("world") as World
        favorite = arguments?.getSerializable("favorite") as Favorite?

        if (world == null) {
            Logger.warn(tag, "World is null, dismissing fragment")
            // The early return skips tracking, listeners and loading, so no step ever starts.
            dismiss()
            return binding!!.root
        }

        ModalTracker.trackModal("world_playlist_selection")
        binding!!.removeButton.setOnClickListener(RemoveFavoriteClickListener(this))
        // Stays hidden until finalizeList knows whether a favorite exists.
        binding!!.removeButton.isVisible = false
        binding!!.recyclerView.adapter = worldListAdapter
        binding!!.progressBar.isVisible = true

        advanceStep()

        return binding!!.root
    }

    fun advanceStep() {
        stepIndex++
        Logger.debug(tag, "running step $stepIndex")
        when (stepIndex) {
            1 -> loadUserFavoriteWorldLists(refresh = false)
            2 -> loadUserFavoriteWorldLists(refresh = true)
            3 -> {
                // The copy is what gets sorted, so loadedLists itself keeps its load order.
                val lists = ArrayList(loadedLists)
                Logger.debug(tag, "finalizing world lists with ${lists.size} lists")
                finalizeList(lists)
            }
        }
    }

    private fun finalizeList(lists: List<WorldFavoriteList>) {
        // binding is null after onDestroyView, so a load finishing after that leaves the adapter
        // and views untouched.
        binding?.apply {
            // For names b, a (VRC+) and c, the order becomes b, c, a. A list whose isVRCPlusList is
            // null matches neither filter and is left out.
            val sorted = lists
                .sortedBy { it.name } // Sort all lists by name first.
                .let { byName ->
                    // Then concatenate into a single list with non-VRC+ lists first and VRC+ lists second.
                    byName.filter { it.isVRCPlusList == false } + byName.filter { it.isVRCPlusList == true }
                }
            var selectedPosition = -1

            // Check if this world favorite exists in any of the lists.
            if (!favorite?.tags.isNullOrEmpty()) {
                for ((index, worldFavoriteList) in sorted.withIndex()) {
                    if (worldFavoriteList.name == favorite?.tags?.firstOrNull()) {
                        selectedPosition = index
                        break
                    }
                }
            }
            worldListAdapter.init(sorted, world!!, favorite, selectedPosition)
            removeButton.isVisible = favorite != null
            binding!!.progressBar.isVisible = false
        }
    }

    private fun loadUserFavoriteWorldLists(
        refresh: Boolean
    ) {
        val userId = CurrentUserHolder.currentUser?.id ?: ""
        WorldManager.loadFavoriteGroups(
            userId,
            6,
            pageSize,
            refresh,
            SubscriptionManager.hasSubscription(),
            loadedLists.size,
        ) { lists: List<WorldFavoriteList> ->
            loadedLists += lists

            // Moves to the next step only after every list in this page has finished loading its
            // worlds. An empty page starts no world loads, so it advances at once.
            if (lists.isEmpty()) {
                advanceStep()
            }
            var loaded = 0
            // loaded counts finished world loads for this page only. With n lists, the n-th
            // callback makes loaded equal n and calls advanceStep once.
            lists.forEach { list ->
                WorldManager.loadFavoriteWorlds(
                    userId,
                    list,
                    { _ ->
                        if (++loaded >= lists.size) {
                            advanceStep()
                        }
                    }
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(tag, "onDestroyView()")
        if (binding != null) {
            binding = null
        }

        // Cancels requests still pending, then empties the list so a recreated view starts with
        // none.
        pendingCalls.forEach { it?.cancel() }
        pendingCalls.clear()
    }
}
