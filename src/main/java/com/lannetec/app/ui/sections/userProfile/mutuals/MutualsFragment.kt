/*
 * Shows a dialog with a mutual friends tab and a mutual groups tab for the userId in its
 * arguments. When the userId is non-empty and both the tab layout and the pager are bound, it
 * attaches MutualsViewPagerAdapter and labels both tabs with a count of 0 for the pages to
 * overwrite. It also forwards each tab selection to the matching page if that page implements
 * TabSelectionAware.
 */
package com.lannetec.app.ui.sections.userProfile.mutuals

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lannetec.app.R
import com.lannetec.app.databinding.FragmentMutualsBinding
import com.lannetec.app.ui.baseClasses.AppDialog
import pager.TabSelectionAware
import java.text.MessageFormat

class MutualsFragment : AppDialog<FragmentMutualsBinding>() {

    // Inflates the binding through its generated static inflate method, looked up by reflection.
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMutualsBinding =
        FragmentMutualsBinding::inflate

    override fun onViewBound() {
        val userId = arguments?.getString("userId")
        val tabLayout = core.binding?.tabLayout
        val viewPager = core.binding?.viewPager

        if (!userId.isNullOrEmpty() && tabLayout != null && viewPager != null) {
            viewPager.isSaveEnabled = false
            // A limit of 2 keeps both pages alive, so the groups page loads and sets its tab count
            // before it is ever opened.
            viewPager.offscreenPageLimit = 2
            viewPager.adapter = MutualsViewPagerAdapter(
                fragment = this,
                userId = userId
            )
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                when (position) {
                    0 -> tab.text = MessageFormat.format(getString(R.string.mutual_friends_tab), 0)
                    1 -> tab.text = MessageFormat.format(getString(R.string.mutual_groups_tab), 0)
                }
            }.attach()

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // ViewPager2 tags its page fragments as "f" + position
                    val selectedFragment = childFragmentManager.findFragmentByTag("f" + tab.position)
                    // The lookup returns null when that page has not been created yet, and the is
                    // check skips it.
                    if (selectedFragment is TabSelectionAware) {
                        selectedFragment.onTabSelected()
                    }
                }
            })
        }

        core.binding?.let { it.backButton.bindClickListener { dismissAllowingStateLoss() } }

        // This also runs when setup was skipped; if there is no second tab, getTabAt(1) returns
        // null and nothing is selected.
        if (arguments?.getBoolean("startOnGroupsTab", false) == true) {
            tabLayout?.getTabAt(1)?.select()
        }
    }
}
