/*
 * Supplies four fixed search pages (events, users, worlds, groups) and keeps the last category and
 * query. A page created later still runs that query when it is made. search stores the values
 * first and then forwards them to the page fragment, which is passed in or looked up by its "f"
 * plus position tag.
 */
package com.lannetec.app.ui.sections.search

import androidx.fragment.app.Fragment
import app.files.Logger
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lannetec.app.ui.sections.search.events.EventListFragment
import com.lannetec.app.ui.sections.search.groups.GroupListFragment
import com.lannetec.app.ui.sections.search.users.UserListFragment
import com.lannetec.app.ui.sections.search.worlds.WorldListFragment

class SearchViewPagerAdapter(val fragment: Fragment) : FragmentStateAdapter(fragment) {
    val tag: String = SearchViewPagerAdapter::class.java.getSimpleName()

    /**
     * When this is non-empty, every page created from then on gets this query at creation.
     */
    var query: String = ""
    var category: String? = null

    override fun getItemCount(): Int {
        return 4
    }

    /**
     * The new fragment is not yet in the fragment manager, so it is passed to search directly
     * instead of being looked up by tag, and forceRefresh is false.
     */
    override fun createFragment(position: Int): Fragment {
        Logger.debug(tag, "createFragment(position=" + position + ")")

        val newFragment: Fragment
        when (position) {
            0 -> {
                newFragment = EventListFragment()
                if (query.length > 0) {
                    search(category, query, position, false, newFragment)
                }
            }
            1 -> {
                newFragment = UserListFragment()
                if (query.length > 0) {
                    search(category, query, position, false, newFragment)
                }
            }
            2 -> {
                newFragment = WorldListFragment()
                if (query.length > 0) {
                    search(category, query, position, false, newFragment)
                }
            }
            3 -> {
                newFragment = GroupListFragment()
                if (query.length > 0) {
                    search(category, query, position, false, newFragment)
                }
            }
            else -> throw IllegalArgumentException("Invalid Position")
        }

        return newFragment
    }

    /**
     * Category and query are stored before the page lookup, so they are kept even when the page
     * does not exist yet. For example, search(null, "cat", 3) before the groups page is made only
     * stores "cat", and createFragment(3) later runs it.
     */
    fun search(
        category: String?,
        query: String,
        position: Int,
        forceRefresh: Boolean = false,
        fragment: Fragment? = null
    ) {
        var targetFragment = fragment

        Logger.debug(
            tag,
            "search(query=" + query + ", position="+position+ ")"
        )

        this.category = category
        this.query = query

        if (targetFragment == null) {
            targetFragment = this.fragment.childFragmentManager.findFragmentByTag("f" + position)
            // A page not yet created runs the stored query when createFragment makes it.
            if (targetFragment == null) return
        }

        // The casts assume the page order from createFragment; a position outside 0 to 3 throws.
        when (position) {
            0 -> (targetFragment as EventListFragment).search(category, query, forceRefresh)
            1 -> (targetFragment as UserListFragment).search(category, query, forceRefresh)
            2 -> (targetFragment as WorldListFragment).search(category, query, forceRefresh)
            3 -> (targetFragment as GroupListFragment).search(category, query, forceRefresh)
            else -> throw IllegalArgumentException("Invalid Position")
        }
    }
}
