/*
 * Hosts a tab bar over a ViewPager2 of friends-list pages, linked by a TabLayoutMediator, and
 * stores the selected tab in PreferenceStore under "friendsListTab". onCreateView builds the
 * binding once, attaches FriendsListPagerAdapter and the mediator, installs a tab listener and
 * restores the saved page; onDestroyView undoes that, drops the binding and cancels pending
 * requests. Reselecting a tab asks that page to scroll to its top, and onResume shows the app's
 * top and bottom navigation and marks this fragment in the bottom nav.
 */
package com.lannetec.app.fragments.friends

import callbacks.FragmentActionListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import common.AppLogger
import common.PreferenceStore
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lannetec.app.MainActivity
import requests.Cancelable
import bindings.VRCPlusOptionsBinding
import scroll.ScrollToTopAware

class FriendsListFragment : Fragment() {
    private val tag = "FriendsListFragment"

    /**
     * Set only between onCreateView and onDestroyView; every !! in this class relies on that
     * window.
     */
    private var binding: VRCPlusOptionsBinding? = null
    /**
     * Cancelled and emptied in onDestroyView, where null entries are skipped.
     */
    private val requests = arrayListOf<Cancelable?>()

    /**
     * Runs after onCreateView has returned its root, so binding is set here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.log(tag, "FriendsListFragment():onViewCreated()")

        //Setup ViewPager2
        binding!!.pager.setCurrentItem(PreferenceStore.getValue("friendsListTab", 0) as Int, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppLogger.log(tag, "FriendsListFragment():onCreateView()")

        //Check if Binding was Created
        if (binding != null) {
            // Returns the existing root when onCreateView runs again before onDestroyView has
            // cleared the binding.
            return binding!!.root
        }

        //Create Binding
        val view = inflater.inflate(2131558482, container, false)
        // A missing child fails at once with a NullPointerException naming its resource.
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, 2131362224)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362224))
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131362225)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362225))
        ViewBindings.findChildViewById<EditText>(view, 2131362234)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362234))
        ViewBindings.findChildViewById<ImageView>(view, 2131362903)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362903))
        binding = VRCPlusOptionsBinding(view as ConstraintLayout, tabLayout, pager, 0)

        //Setup Adapter
        binding!!.pager.adapter = FriendsListPagerAdapter(this)

        //Attach Layout With ViewPager2
        TabLayoutMediator(binding!!.tabLayout, binding!!.pager, FragmentActionListener(6, this)).attach()

        //The host activity must be MainActivity
        activity as MainActivity

        //Change Scrolling Tab on TabBar to User's last Saved
        val tabLayoutListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Stores each newly selected position so the next onCreateView can reopen that
                // tab.
                PreferenceStore.putValue("friendsListTab", tab.position, false)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {
                // The page is looked up by the tag "f" plus the tab position; no fragment, or one
                // that is not ScrollToTopAware, is ignored.
                childFragmentManager.findFragmentByTag("f${tab.position}").also {
                    if (it is ScrollToTopAware) {
                        it.scrollToTop()
                    }
                }
            }
        }
        binding!!.tabLayout.addOnTabSelectedListener(tabLayoutListener)
        // The stored value is cast to Int, so a non-Int under this key throws ClassCastException.
        binding!!.pager.currentItem = PreferenceStore.getValue("friendsListTab", 0) as Int

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.log(tag, "FriendsListFragment():onDestroyView()")

        //Clear Listeners On Tab Layout
        binding?.apply {
            // Removing the tab listener and detaching the adapter drops the view's references to
            // this fragment's listener and adapter before the binding is discarded.
            tabLayout.clearOnTabSelectedListeners()
            pager.adapter = null
        }
        // Cleared so the next onCreateView inflates a fresh view rather than returning the
        // destroyed one.
        binding = null

        //Cancelled Cancelable Requests
        requests.forEach { it?.cancel() }
        requests.clear()
    }

    override fun onResume() {
        AppLogger.log(tag, "FriendsListFragment():onResume()")
        super.onResume()

        //Show Nav
        MainActivity.rootFragment?.setTopNavVisible(true)
        // The safe calls make these lines do nothing while rootFragment or its bottomNavFragment
        // is null.
        MainActivity.rootFragment?.setBottomNavVisible(true)
        MainActivity.rootFragment?.bottomNavFragment?.selectBottomNavIcon(this)
    }
}
