/*
 * Hosts the friends section: a tab strip tied to a pager whose pages come from FriendsListAdapter.
 * onCreateView inflates and checks the layout once, wires the pager and tabs, restores the last
 * tab from UserSettings, and registers itself in the root layout's state holder. onDestroyView
 * undoes each of these steps and cancels pending calls. Selecting a tab saves its position, and
 * reselecting it scrolls that page to the top. onViewCreated and onRefreshContent ask
 * FriendManager to reload the friend list.
 */
package com.lannetec.app.ui.sections.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.auth.CurrentUserHolder
import com.lannetec.app.R
import androidx.viewbinding.ViewBindings
import app.files.Logger
import files.SectionFragment
import app.settings.UserSettings
import app.emoji.FriendManager
import databinding.FriendsListBinding
import navigation.Navigator
import scrolling.ScrollToTopAware
import retrofit2.Call

class FriendsListFragment : Fragment(), SectionFragment {
    private val logTag: String = "FriendsListFragment"
    private var _binding: FriendsListBinding? = null
    /**
     * Retrofit calls that onDestroyView cancels and then clears.
     */
    private val pendingCalls = mutableListOf<Call<*>>()
    /**
     * Throws if read while _binding is null, so it is only usable between a successful
     * onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.log(logTag, "onCreateView()")
        // A binding kept from an earlier call is returned as is, so the wiring below runs once per
        // binding.
        if (_binding != null) {
            return binding.root
        }
        val view = inflater.inflate(2131558495, container, false)
        // Id of the required child view reported when it is missing
        var missingId = 2131362349
        // The four required children are checked in turn, and missingId is advanced before each
        // lookup, so the exception at the end names the first one not found.
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, 2131362349)
        if (tabLayout != null) {
            missingId = 2131362350
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, 2131362350)
            if (viewPager != null) {
                missingId = 2131362358
                if (ViewBindings.findChildViewById<EditText>(view, 2131362358) != null) {
                    missingId = 2131363321
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131363321) != null) {
                        // Only the tab layout and pager go into the binding; the other two views
                        // are only checked for presence.
                        _binding = FriendsListBinding(view as ConstraintLayout, tabLayout, viewPager)
                        // The framework does not restore the pager's page; the current page comes
                        // from UserSettings instead.
                        binding.viewPager.setSaveEnabled(false)
                        val adapter = FriendsListAdapter(this)
                        binding.viewPager.setAdapter(adapter)
                        val currentUser = CurrentUserHolder.currentUser
                        // The offscreen limit equals the adapter's page count, 4 or 3, so every
                        // page stays within range of whichever page is shown; both branches title
                        // tabs through tabTitle.
                        if (currentUser != null && currentUser.shouldShowDiscordIntegrationFeatures()) {
                            binding.viewPager.setOffscreenPageLimit(4)
                            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.text = tabTitle(position) }.attach()
                        } else {
                            binding.viewPager.setOffscreenPageLimit(3)
                            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.text = tabTitle(position) }.attach()
                        }
                        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                            override fun onTabReselected(tab: TabLayout.Tab) {
                                // The page fragment is found by tag "f" plus the tab value; only
                                // ScrollToTopAware pages are scrolled.
                                val tabFragment: Fragment? = this@FriendsListFragment.childFragmentManager.findFragmentByTag("f" + tab.position)
                                if (tabFragment is ScrollToTopAware) {
                                    tabFragment.scrollToTop()
                                }
                            }
                            override fun onTabSelected(tab: TabLayout.Tab) {
                                // Saved on every selection, so the next creation of this view
                                // opens on the same tab.
                                UserSettings.putValue("friendsListTab", tab.position, false)
                            }
                            override fun onTabUnselected(tab: TabLayout.Tab) {}
                        })
                        // Defaults to 0, the by-location page, when nothing was saved; the cast
                        // expects an Int to be stored.
                        val tab = UserSettings.getValue(0, "friendsListTab") as Int
                        binding.viewPager.setCurrentItem(tab)
                        // Adds this fragment to the root layout's list at most once; onDestroyView
                        // removes it again.
                        Navigator.rootLayoutFragment?.stateHolder?.fragments?.let {
                            if (!it.contains(this)) {
                                it.add(this)
                            }
                        }
                        return binding.root
                    }
                }
            }
        }
        // Reached only when one of the four lookups failed; missingId holds the ID of that view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(logTag, "onDestroyView()")
        // The listeners and adapter are detached before the binding is dropped, so the tab strip
        // and pager keep no reference to this fragment's callbacks or adapter.
        _binding?.let {
            it.tabLayout.clearOnTabSelectedListeners()
            it.viewPager.setAdapter(null)
            _binding = null
        }
        pendingCalls.filterNotNull().forEach {
            it.cancel()
        }
        pendingCalls.clear()
        Navigator.rootLayoutFragment?.stateHolder?.fragments?.let {
            if (it.contains(this)) {
                it.remove(this)
            }
        }
    }
    override fun onResume() {
        super.onResume()
        Logger.log(logTag, "onResume()")

        // Each resume shows both navigation bars and marks this section's bottom-nav icon.
        Navigator.rootLayoutFragment?.setTopNavVisible(true)
        Navigator.rootLayoutFragment?.setBottomNavVisible(true)
        Navigator.rootLayoutFragment?.bottomNavFragment?.selectBottomNavIcon(this)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.log(logTag, "onViewCreated()")
        // Sets the saved tab again without animation, because onCreateView can return an existing
        // view without reaching its own setCurrentItem.
        binding.viewPager.setCurrentItem(UserSettings.getValue(0, "friendsListTab") as Int, false)
        // The callback is empty, so the reload's result is not handled here.
        FriendManager.updateFriendList {}
    }
    // Page titles: by location, online, offline, then the Discord friends page when it is shown.
    private fun tabTitle(position: Int): String? {
        // Position 3 is only requested when the adapter has four pages; any other position outside
        // 0 to 3 throws.
        val id = when (position) {
            0 -> R.string.friends_tab_by_location
            1 -> R.string.friends_tab_online
            2 -> R.string.friends_tab_offline
            3 -> R.string.friends_tab_discord
            else -> throw IllegalArgumentException("Invalid Friends List View Pager Position")
        }
        // Returns null when the fragment has no context.
        return context?.getString(id)
    }

    /**
     * A section refresh only reloads the friend list; the pages and tabs are left as they are.
     */
    override fun onRefreshContent() {
        Logger.log(logTag, "onRefreshContent()")
        FriendManager.updateFriendList {}
    }
}
