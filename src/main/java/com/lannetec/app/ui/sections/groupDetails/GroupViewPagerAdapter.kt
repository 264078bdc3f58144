/*
 * Supplies the five tabs of a group's detail screen to a ViewPager2, building each tab's fragment
 * on demand from the group id given at construction. Each fragment gets that id through its
 * arguments Bundle rather than a constructor, so the value comes back with the fragment when the
 * system recreates it.
 */
package com.lannetec.app.ui.sections.groupDetails

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lannetec.app.ui.sections.events.EventTabListFragment
import com.lannetec.app.ui.sections.groupDetails.gallery.GroupGalleryFragment
import com.lannetec.app.ui.sections.groupDetails.info.GroupInfoFragment
import com.lannetec.app.ui.sections.groupDetails.instances.GroupInstancesFragment
import com.lannetec.app.ui.sections.groupDetails.posts.GroupPostsFragment
import app.files.Logger

class GroupViewPagerAdapter(
    fragment: Fragment,
    private val groupId: String
) : FragmentStateAdapter(fragment) {

    private val logTag = "GroupViewPagerAdapter"

    /**
     * Fixed at five to match positions 0 to 4 in createFragment; raising it without adding a
     * branch would reach the else case and throw.
     */
    override fun getItemCount(): Int {
        return 5
    }

    /**
     * Every position builds a fresh fragment, since the adapter itself keeps no fragment
     * instances.
     */
    override fun createFragment(position: Int): Fragment {
        Logger.debug(logTag, "createFragment(position=$position)")

        return when (position) {
            0 -> {
                val fragment = GroupInfoFragment()
                val arguments = Bundle()
                arguments.putString("groupId", groupId)
                fragment.arguments = arguments
                fragment
            }

            // Unlike the other tabs, this one reads the group id under the key "ownerId", so the
            // key here must not be changed to "groupId".
            1 -> {
                val fragment = EventTabListFragment()
                val arguments = Bundle()
                arguments.putString("ownerId", groupId)
                fragment.arguments = arguments
                fragment
            }

            2 -> {
                val fragment = GroupPostsFragment()
                val arguments = Bundle()
                arguments.putString("groupId", groupId)
                fragment.arguments = arguments
                fragment
            }

            3 -> {
                val fragment = GroupInstancesFragment()
                val arguments = Bundle()
                arguments.putString("groupId", groupId)
                fragment.arguments = arguments
                fragment
            }

            4 -> {
                val fragment = GroupGalleryFragment()
                val arguments = Bundle()
                arguments.putString("groupId", groupId)
                fragment.arguments = arguments
                fragment
            }

            else -> throw IllegalArgumentException("Invalid Position")
        }
    }
}
