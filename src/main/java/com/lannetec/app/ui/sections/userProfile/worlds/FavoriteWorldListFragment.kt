package com.lannetec.app.ui.sections.userProfile.worlds

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lannetec.app.R
import com.lannetec.app.api.data.favorites.Favorite
import com.lannetec.app.api.data.favorites.FavoriteEdit
import com.lannetec.app.ui.baseClasses.AppDialog
import databinding.FragmentFavoriteWorldListBinding
import java.text.MessageFormat
import app.files.Logger
import zenbetra.FavoriteWorldListCallback
import zenbetra.WorldManager
import android.os.Bundle
import unnamed.WorldFavoriteList

/**
 * A dialog for a list of favorites for the user's chosen world group.
 */
class FavoriteWorldListFragment : AppDialog<FragmentFavoriteWorldListBinding>("favorite_world_list_fragment"), FavoriteWorldListCallback {
    companion object

    /**
     * Looks up the binding's static inflate method once per instance. If no method with this
     * (LayoutInflater, ViewGroup, boolean) signature exists, getMethod throws while the fragment
     * is being constructed.
     */
    private val viewBindingInflater = FavoriteWorldListFragmentBindingInflater(
        FragmentFavoriteWorldListBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
    )
    private val worldListAdapter: FavoriteWorldListAdapter by lazy { FavoriteWorldListAdapter() }
    var worldFavoriteList: WorldFavoriteList? = null
    var isUpdating = false

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFavoriteWorldListBinding
        get() = viewBindingInflater

    override fun onViewBound() {
        // Load worldFavoriteList from the arguments
        worldFavoriteList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The cast targets a non-null type, so missing arguments or a missing
            // "worldFavoriteList" entry throw here instead of leaving the list null.
            arguments?.getSerializable("worldFavoriteList", WorldFavoriteList::class.java) as WorldFavoriteList
        } else {
            // The one-argument getSerializable is deprecated from API 33, so it is only used below
            // TIRAMISU.
            @Suppress("DEPRECATION")
            arguments?.getSerializable("worldFavoriteList") as WorldFavoriteList
        }

        // A local copy lets the compiler smart-cast, so list.worlds below needs no null check.
        val list = worldFavoriteList

        // Setup RecyclerView
        core.binding?.favoritesListView?.apply {
            adapter = this@FavoriteWorldListFragment.getAdapter()
            // The list does not scroll on its own, and content changes never resize the view.
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
        }

        // Setup listeners
        core.binding?.let { binding -> binding.sortButton.bindClickListener { sortOptions() } }
        core.binding?.let { binding -> binding.settingsButton.bindClickListener { listSettings() } }
        core.binding?.let { binding -> binding.backButton.bindClickListener { dismiss() } }

        // isUpdating stops a second fill of the adapter from starting while one is in progress.
        if (!isUpdating && list != null) {
            isUpdating = true

            // Display the group we were given from the bundle
            worldFavoriteList = list

            // Set the name text
            core.binding?.favoriteListNameText?.text = worldFavoriteList?.title

            // Show the VRCPlus tag if this is for VRCPlus worlds
            core.binding?.vrcPlusTag?.visibility = if (worldFavoriteList?.isVRCPlusList == true) View.VISIBLE else View.GONE

            // Show the visibility text if it should be shown
            core.binding?.visibilityText?.visibility = if (worldFavoriteList?.includeVisibility == true) View.VISIBLE else View.GONE
            // Update the visibility text to match the list's visibility
            core.binding?.visibilityText?.text = getVisibilityLabel(worldFavoriteList?.visibility ?: "private")
            core.binding?.settingsButton?.visibility = if (worldFavoriteList?.includeSettingsButton == true) View.VISIBLE else View.GONE

            // Check if there are any worlds
            val anyWorlds = !worldFavoriteList?.worlds.isNullOrEmpty()
            // With 3 worlds and showMaximumWorldsAllowed set, the count reads "3/100" for a
            // maximum of 100. Otherwise it reads just "3".
            val amountOfWorlds = worldFavoriteList?.worlds?.size ?: 0

            // Show the amount of worlds, together with the maximum allowed if wanted
            core.binding?.numberText?.text = if (worldFavoriteList?.showMaximumWorldsAllowed == true) MessageFormat.format("{0}/{1}", amountOfWorlds, worldFavoriteList?.maxWorldsAllowed.toString()) else amountOfWorlds.toString()

            // If there are no worlds in the list, show the empty layout
            core.binding?.noWorldsLayout?.visibility = if (anyWorlds) View.GONE else View.VISIBLE

            // Load the worlds to the adapter and sort them by the current sort option
            getAdapter().favorites.clear()
            getAdapter().favorites.addAll(list.worlds)
            // Re-applies the adapter's current sort so newly loaded worlds keep the order the user
            // chose.
            getAdapter().sortWorlds(getAdapter().sortOption)
            isUpdating = false
        }

        // Added on every bind and removed in onDestroyViewHook, so the cache never calls back into
        // a destroyed view.
        WorldManager.favoriteCache.addListener(this)
    }

    override fun onDestroyViewHook() {
        WorldManager.favoriteCache.removeListener(this)
    }

    /**
     * Converts a visibility as a string to its corresponding translation string.
     *
     * @param visibility The visibility to convert
     * @return The translated string
     */
    private fun getVisibilityLabel(visibility: String): String {
        // Matching ignores case. Unknown values get the private label, the same as a missing
        // visibility.
        return when (visibility.lowercase()) {
            "public" -> getString(R.string.general_public)
            "friends" -> getString(R.string.general_friends)
            "private" -> getString(R.string.general_private)
            else -> getString(R.string.general_private)
        }
    }

    /**
     * Returns the lazily created world list adapter.
     *
     * @return The adapter
     */
    private fun getAdapter(): FavoriteWorldListAdapter {
        return worldListAdapter
    }

    override fun onWorldFavorite(favorite: Favorite?) {
        // No functionality for selecting a favorite world here, so do nothing.
    }

    override fun onFavoriteRemoved() {
    }

    override fun onListCleared() {
        // Clear the displayed worlds and show the empty layout
        getAdapter().favorites.clear()
        // A full refresh is needed because every item was removed.
        getAdapter().notifyDataSetChanged()
        core.binding?.noWorldsLayout?.visibility = View.VISIBLE
    }

    /**
     * Only fields set on the edit are applied. Null fields leave the current text as it is.
     */
    override fun onFavoriteEdited(edit: FavoriteEdit?) {
        edit ?: return
        // Update visibility view if it was changed
        edit.visibility?.let {
            core.binding?.visibilityText?.text = getVisibilityLabel(it)
        }

        // Update displayed text, if it was changed
        edit.displayName?.let {
            core.binding?.favoriteListNameText?.text = it
        }
    }

    /**
     * Sorts the world list by [option] and shows the chosen option as the sort label.
     */
    fun setSortOption(option: FavoriteWorldListAdapter.SortOption) {
        Logger.debug(getScreenName(), "setSortOption: $option")
        getAdapter().sortWorlds(option)
        core.binding?.sortText?.text = when (option) {
            // This when covers every SortOption, so adding an option needs a label here.
            FavoriteWorldListAdapter.SortOption.NAME -> getString(2131953005)
            FavoriteWorldListAdapter.SortOption.DATE_UPDATED -> getString(2131953004)
            FavoriteWorldListAdapter.SortOption.DATE_PUBLISHED -> getString(2131953003)
        }
    }

    /**
     * Shows the settings menu for this favorite group.
     */
    private fun listSettings() {
        // Passes the current list, keyed by its class, to the settings dialog.
        val list = worldFavoriteList ?: return
        FavoriteWorldListEditFragment().apply {
            arguments = Bundle().apply {
                putString("name", list.name)
                putString("title", list.title)
                putString("visibility", list.visibility)
                putBoolean("isVRCPlusList", list.isVRCPlusList == true)
            }
        }.show(requireActivity().supportFragmentManager, "favorite_world_list_edit_fragment")
    }

    /**
     * Shows the sort options menu for choosing between sorting by different options.
     */
    private fun sortOptions() {
        // This tag must match the one FavoriteWorldListSortOptions passes to AppBottomMenu.
        FavoriteWorldListSortOptions().show(requireActivity().supportFragmentManager, "favorite_world_list_sort_options")
    }
}
