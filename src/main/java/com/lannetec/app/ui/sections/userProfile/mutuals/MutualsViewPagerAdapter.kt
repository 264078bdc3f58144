/*
 * Supplies the two pages of the mutuals dialog pager, creating a new fragment for each position
 * with the userId stored under the "userId" key that both pages read.
 */
package com.lannetec.app.ui.sections.userProfile.mutuals

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.files.Logger

class MutualsViewPagerAdapter(
    fragment: Fragment,
    private val userId: String
) : FragmentStateAdapter(fragment) {

    /**
     * This count must match the positions handled in createFragment and the two tab labels set by
     * MutualsFragment.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        Logger.log(TAG, "createFragment(position=$position)")

        // Position 0 is friends and 1 is groups, the same index MutualGroupsFragment uses when it
        // updates its tab label.
        return when (position) {
            0 -> MutualFriendsFragment().apply {
                arguments = Bundle().apply {
                    putString("userId", userId)
                }
            }

            1 -> MutualGroupsFragment().apply {
                arguments = Bundle().apply {
                    putString("userId", userId)
                }
            }

            else -> throw IllegalArgumentException("Invalid Position")
        }
    }

    companion object {
        private const val TAG = "MutualsViewPagerAdapter"
    }
}
