/*
 * Supplies the onboarding pager with one WorldSuggestionsSlideFragment per suggestion and passes
 * each its WorldSuggestion through arguments. The page count comes from the list size, but
 * createFragment handles only positions 0 to 2 and throws for any other, so the list can hold at
 * most three entries.
 */
package com.lannetec.app.ui.sections.onboarding

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.files.Logger

/**
 * An adapter that returns the slide Fragment for each page according to the pager position.
 */
class WorldSuggestionsFragmentPagerAdapter(fragment: Fragment, val suggestions: List<WorldSuggestion>) : FragmentStateAdapter(fragment) {

    private val TAG = WorldSuggestionsFragmentPagerAdapter::class.java.simpleName

    override fun getItemCount(): Int {
        return suggestions.size
    }

    override fun createFragment(position: Int): Fragment {
        Logger.log(TAG, "createFragment(position=$position)")
        return when (position) {
            0 -> WorldSuggestionsSlideFragment.newInstance(suggestions[0])
            1 -> WorldSuggestionsSlideFragment.newInstance(suggestions[1])
            2 -> WorldSuggestionsSlideFragment.newInstance(suggestions[2])
            else -> throw IllegalArgumentException("Invalid Pager Position")
        }
    }
}
