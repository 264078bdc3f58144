/*
 * Supplies a ViewPager2 with four NotificationsListFragment pages (invites, friend requests,
 * groups and other), each created with its localized title. refreshFragment finds a page the pager
 * has already created in the host fragment's child FragmentManager and asks it to reload its
 * notifications.
 */
package com.lannetec.app.ui.sections.notifications

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import app.files.Logger

class NotificationsViewPagerAdapter(val fragment: Fragment) : FragmentStateAdapter(fragment) {

    val TAG = "NotificationsViewPagerAdapter"

    /**
     * The titles are resolved once, when the adapter is built, so a later locale change only shows
     * up in a new adapter.
     */
    val invitesTitle = NativeAndroidLayerApplication.getInstance().getAppContext().getString(R.string.notifications_invites);
    val friendRequestsTitle = NativeAndroidLayerApplication.getInstance().getAppContext().getString(R.string.notifications_friend_requests)
    val groupsTitle = NativeAndroidLayerApplication.getInstance().getAppContext().getString(R.string.general_groups);
    val otherTitle = NativeAndroidLayerApplication.getInstance().getAppContext().getString(R.string.general_other);

    override fun getItemCount(): Int {
        return 4
    }

    override fun createFragment(position: Int): Fragment {
        Logger.debug(TAG, "creating fragment for position " + position)
        return when (position) {
            0 -> NotificationsListFragment.newInstance(invitesTitle)
            1 -> NotificationsListFragment.newInstance(friendRequestsTitle)
            2 -> NotificationsListFragment.newInstance(groupsTitle)
            3 -> NotificationsListFragment.newInstance(otherTitle)
            else -> throw IllegalArgumentException("Invalid Position")
        }
    }

    fun refreshFragment(position: Int) {
        Logger.debug(TAG, "updating fragment at position " + position)
        // FragmentStateAdapter tags each page as "f" plus its item ID, which equals the position
        // under the default getItemId. A page that was never created or has been removed gives
        // null, and then nothing is refreshed.
        var fragmentInManager = fragment.childFragmentManager.findFragmentByTag("f$position") as? NotificationsListFragment
        if (fragmentInManager != null) {
            fragmentInManager.updateNotifications()
        }
    }

}
