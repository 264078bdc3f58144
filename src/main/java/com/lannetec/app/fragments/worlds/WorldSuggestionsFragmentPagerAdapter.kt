/*
 * A ViewPager2 adapter maps positions 0 to 2 onto three slide fragments built from the suggestion
 * list. All three are resolved when the adapter is constructed, not when a page is requested.
 */
package com.lannetec.app.fragments.worlds

import logging.LogChannel

import androidx.appcompat.widget.n_2
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class WorldSuggestionsFragmentPagerAdapter(
	parentFragment: Fragment,
	private val suggestions: List<WorldSuggestion>
) : FragmentStateAdapter(parentFragment)
{
	/**
	 * A fragment found under tag "f0" through parentFragment.G().I is reused; otherwise a new
	 * slide is built, so the list needs at least three entries.
	 */
	private val firstSlideFragment: WorldSuggestionsSlideFragment =
		parentFragment.G().I("f0") as WorldSuggestionsSlideFragment?
			?: WorldSuggestionsSlideFragment.newInstance(suggestions[WorldSuggestionsFragment.DEFAULT_POSITION])
	private val secondSlideFragment: WorldSuggestionsSlideFragment =
		parentFragment.G().I("f1") as WorldSuggestionsSlideFragment?
			?: WorldSuggestionsSlideFragment.newInstance(suggestions[WorldSuggestionsFragment.DEFAULT_POSITION+1])
	private val thirdSlideFragment: WorldSuggestionsSlideFragment =
		parentFragment.G().I("f2") as WorldSuggestionsSlideFragment?
			?: WorldSuggestionsSlideFragment.newInstance(suggestions[WorldSuggestionsFragment.DEFAULT_POSITION+2])

	override fun c(): Int
	{
		return suggestions.size
	}

	override fun p(position: Int): Fragment
	{
		n_2.g(LogChannel.DEFAULT).a("WorldSuggestionsFragmentPagerAdapter():createFragment(position=$position)")
		// Positions outside 0 to 2 throw IllegalArgumentException.
		return when(position)
		{
			0 -> firstSlideFragment
			1 -> secondSlideFragment
			2 -> thirdSlideFragment
			else -> throw IllegalArgumentException("Invalid User Profile Pager Position")
		}
	}
}
