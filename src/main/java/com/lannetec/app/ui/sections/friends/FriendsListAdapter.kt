/*
 * Supplies the pages of the friends pager, giving three pages normally and four when the current
 * user should see Discord integration features. getItemCount and createFragment each read
 * CurrentUserHolder.currentUser again. They therefore agree only while that user's Discord setting
 * stays the same.
 */
package com.lannetec.app.ui.sections.friends

import androidx.fragment.app.Fragment
import app.auth.CurrentUserHolder
import app.files.Logger
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lannetec.app.api.data.users.User
import com.lannetec.app.ui.sections.friends.byLocation.FriendsListLocationListFragment
import com.lannetec.app.ui.sections.friends.userList.FriendsListUserListFragment

class FriendsListAdapter
    (fragment: Fragment) : FragmentStateAdapter(fragment)
{
    private val adapterLogTag: String = "FriendsListUserListAdapter"

    // A null current user counts as not showing Discord features, so it gets three pages.
    override fun getItemCount(): Int {
        val currentUser: User? = CurrentUserHolder.currentUser
        return if (currentUser?.shouldShowDiscordIntegrationFeatures() == true) {
            4
        } else {
            3
        }
    }
    override fun createFragment(position: Int): Fragment {
        Logger.log(adapterLogTag, "createFragment(position=$position)")
        val currentUser: User? = CurrentUserHolder.currentUser
        return if (
            currentUser?.shouldShowDiscordIntegrationFeatures() == true
        ) {
            // Positions 1 to 3 pass a ListType value to newInstance; the Discord list exists only
            // at position 3 and only in this branch.
            when (position) {
                0 -> FriendsListLocationListFragment()
                1 -> FriendsListUserListFragment.newInstance(FriendsListUserListFragment.ListType.ONLINE.value)
                2 -> FriendsListUserListFragment.newInstance(FriendsListUserListFragment.ListType.OFFLINE.value)
                3 -> FriendsListUserListFragment.newInstance(FriendsListUserListFragment.ListType.DISCORD.value)
                else -> throw IllegalArgumentException("Invalid Position")
            }
        } else {
            when (position) {
                0 -> FriendsListLocationListFragment()
                1 -> FriendsListUserListFragment.newInstance(FriendsListUserListFragment.ListType.ONLINE.value)
                2 -> FriendsListUserListFragment.newInstance(FriendsListUserListFragment.ListType.OFFLINE.value)
                else -> throw IllegalArgumentException("Invalid Position")
            }
        }
    }
}
