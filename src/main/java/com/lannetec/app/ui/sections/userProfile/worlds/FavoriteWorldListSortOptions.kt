/*
 * Shows a bottom menu with three sort buttons for the favorite world list. Each button passes its
 * FavoriteWorldListAdapter.SortOption to optionChosen. optionChosen finds the open
 * FavoriteWorldListFragment by its tag, applies the sort there, and closes the menu.
 */
package com.lannetec.app.ui.sections.userProfile.worlds

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lannetec.app.ui.baseClasses.AppBottomMenu
import databinding.FragmentWorldListSortOptionsBinding
import app.files.Logger

class FavoriteWorldListSortOptions : AppBottomMenu<FragmentWorldListSortOptionsBinding>("favorite_world_list_sort_options") {
    companion object {
        @JvmField
        val defaultValue = 0
    }

    /**
     * The static inflate method is looked up when the menu is constructed, and getMethod throws if
     * no method with this signature exists.
     */
    private val viewBindingInflater = FavoriteWorldListSortOptionsBindingInflater(
        FragmentWorldListSortOptionsBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
    )

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWorldListSortOptionsBinding
        get() = viewBindingInflater

    /**
     * Each click listener passes a fixed option, so the buttons map one-to-one onto the three
     * SortOption values.
     */
    override fun onViewBound() {
        core.binding?.let { binding -> binding.sortByLastUpdatedButton.bindClickListener { optionChosen(FavoriteWorldListAdapter.SortOption.DATE_UPDATED) } }
        core.binding?.let { binding -> binding.sortByLastPublishedButton.bindClickListener { optionChosen(FavoriteWorldListAdapter.SortOption.DATE_PUBLISHED) } }
        core.binding?.let { binding -> binding.sortByNameButton.bindClickListener { optionChosen(FavoriteWorldListAdapter.SortOption.NAME) } }
    }

    /**
     * A sort option was chosen. Sorts the given favorite list and closes this dialog.
     *
     * @param sort The sort order to use as a [FavoriteWorldListAdapter.SortOption]
     */
    fun optionChosen(sort: FavoriteWorldListAdapter.SortOption) {
        Logger.debug(getScreenName(), "optionChosen(): $sort")

        // Find the fragment for this world list
        val worldListFragment = requireActivity().supportFragmentManager.findFragmentByTag("favorite_world_list_fragment") as? FavoriteWorldListFragment
        if (worldListFragment != null) {
            worldListFragment.setSortOption(sort)
        } else {
            Logger.error(getScreenName(), "optionChosen: Could not find FavoriteWorldListFragment to set sort option!")
        }

        // The menu is dismissed in both branches, so it closes even when no sort was applied.
        dismiss()
    }
}
