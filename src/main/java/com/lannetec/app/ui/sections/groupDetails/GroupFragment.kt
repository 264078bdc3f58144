/*
 * Shows one group's detail screen: a header above a tabbed pager whose pages come from
 * GroupViewPagerAdapter, keyed by the group id. onCreateView inflates the binding once and adds
 * the fragment to the GroupManager and BlockManager listener lists. It also reads groupId and
 * startingTab from the arguments, wires the tabs and calls loadGroup. loadGroup starts a fetch
 * whose GroupFragmentLoadCallback fills the header. Block changes, onGroupLeft and the Boolean
 * reload callbacks all run loadGroup again. Every fetch is kept in pendingCalls, and onDestroyView
 * cancels them after removing the listeners and dropping the binding.
 */
package com.lannetec.app.ui.sections.groupDetails

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import retrofit2.Call
import app.callbacks2.SystemServiceLocator
import app.databinding.GroupBinding
import app.group.GroupLeaveListener
import app.group.GroupManager
import com.squareup.picasso.Picasso
import app.files.Logger
import app.listeners.ActivityClickListener
import app.moderation.BlockListener
import app.moderation.BlockManager
import app.ui.clicks.ViewActionClickListener
import navigation.Navigator
import tabs.GroupTabTitles
import refresh.Refreshable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity
import com.lannetec.app.ui.sections.groupDetails.options.GroupOptionsFragment

/**
 * Detail view for a group.
 *
 * Group-specific state (groupId, startingTab, etc.) lives as class
 * properties and is parsed from [Bundle] arguments in [onCreateView].
 */
class GroupFragment : Fragment(), BlockListener, GroupLeaveListener {

    /**
     * Null before the first onCreateView and after onDestroyView; loadGroup and the load callback
     * both check it, so a late result does not touch a torn-down view.
     */
    var binding: GroupBinding? = null

    var groupId: String? = null
    var groupName: String? = null
    val logTag = "GroupFragment"

    /**
     * Calls returned by GroupManager.fetchGroup, one per loadGroup that had an id; entries may be
     * null, and all are cancelled and cleared together in onDestroyView.
     */
    private val pendingCalls = mutableListOf<Call<*>?>()

    /**
     * The load callback sets these from the group's ownerId and membershipStatus; onBlockChanged
     * also sets isBlocked directly.
     */
    var isMember = false
    var isOwner = false
    var isBlocked = false
    var optionsFragment: GroupOptionsFragment? = null
    /**
     * Pager index from the "startingTab" argument; the load callback applies it only after a group
     * arrives, and only if it is within the adapter's item count.
     */
    var startingTab = 0
    var iconUrl: String? = null

    /**
     * The load callback passes these straight to setCurrentItem, so each value is a page position
     * in the adapter.
     */
    companion object {
        const val TAB_INDEX_INFO = 0
        const val TAB_INDEX_EVENTS = 1
        const val TAB_INDEX_POSTS = 2
        const val TAB_INDEX_INSTANCES = 3
        const val TAB_INDEX_GALLERY = 4
    }

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.debug(logTag, "onCreateView()")

        // If the old binding survived, its root is returned and none of the setup below runs
        // again, so listeners, arguments and tabs are not processed twice.
        if (binding != null) {
            return binding!!.root
        }

        binding = GroupBinding.inflate(inflater, container, false)

        // Listen for group changes
        val groupListeners = GroupManager.listeners.items
        // The contains check keeps a repeat registration from delivering the same group event to
        // this fragment twice.
        if (!groupListeners.contains(this)) {
            groupListeners.add(this)
        }

        // With saving off, the pager does not restore its own saved page; the page shown comes
        // from onViewCreated and then from the load callback.
        binding!!.viewPager.isSaveEnabled = false

        // Hide the top navigation
        val topNavFragment = Navigator.rootLayoutFragment
        topNavFragment?.setTopNavVisible(false)

        // Hide the bottom navigation
        val bottomNavFragment = Navigator.rootLayoutFragment
        bottomNavFragment?.setBottomNavVisible(false)

        // Hide the join/leave controls until we have group data
        binding!!.joinContainer.visibility = View.GONE
        binding!!.joinButton.visibility = View.GONE
        binding!!.statusLabel.visibility = View.GONE

        val blockListeners = BlockManager.blockStore.items
        if (!blockListeners.contains(this)) {
            blockListeners.add(this)
        }

        // The fragment must be attached to a MainActivity here; the cast throws for any other host
        // or a detached fragment.
        val mainActivity = activity as MainActivity
        binding!!.backButton.setOnClickListener(ActivityClickListener(mainActivity, 1))
        binding!!.optionsButton.setOnClickListener(ViewActionClickListener(10, this))

        // Parse nav arguments into class properties
        val args = arguments
        // With no arguments or no groupId key, groupId stays null, and loadGroup then shows the
        // error toast instead of fetching.
        if (args != null) {
            groupId = args.getString("groupId")
        } else {
            groupId = null
        }

        val tabName = args?.getString("startingTab")
        // Example: "posts" gives 2 and "gallery" gives 4; a missing or unrecognised name gives 0,
        // the info tab.
        startingTab = when (tabName) {
            "info" -> TAB_INDEX_INFO
            "events" -> TAB_INDEX_EVENTS
            "posts" -> TAB_INDEX_POSTS
            "instances" -> TAB_INDEX_INSTANCES
            "gallery" -> TAB_INDEX_GALLERY
            else -> TAB_INDEX_INFO
        }

        val id = groupId
        // The pager and tabs are set up only for a non-empty id; otherwise the pager has no
        // adapter, and the load callback rejects every starting tab.
        if (id != null && !id.isEmpty()) {
            val mainActivity = NativeAndroidLayerApplication.AppServices.instance.mainActivity

            binding!!.viewPager.isSaveEnabled = false
            binding!!.viewPager.adapter = GroupViewPagerAdapter(this, id)
            TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, GroupTabTitles(mainActivity)).attach()

            // Trigger Refreshable.refresh() whenever a tab becomes the current one
            val tabChangeListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Finds the page by the tag "f" plus the tab position; if that page has not
                    // been created yet, the lookup yields null and nothing is refreshed.
                    val child = childFragmentManager.findFragmentByTag("f" + tab.position)
                    if (child is Refreshable) {
                        child.refresh()
                    }
                }
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            }
            binding!!.tabLayout.addOnTabSelectedListener(tabChangeListener)
        }

        // Runs on every fresh inflate, so each new view starts its own fetch.
        loadGroup()

        return binding!!.root
    }

    /**
     * Undoes onCreateView; because binding ends up null, the next onCreateView inflates and
     * registers everything again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(logTag, "onDestroyView()")

        // Unregister listeners before clearing views
        val blockListeners = BlockManager.blockStore.items
        if (blockListeners.contains(this)) {
            blockListeners.remove(this)
        }
        val groupListeners = GroupManager.listeners.items
        if (groupListeners.contains(this)) {
            groupListeners.remove(this)
        }

        val b = binding
        if (b != null) {
            b.optionsButton.setOnClickListener(null)
            b.backButton.setOnClickListener(null)
            // Cancels any Picasso requests still targeting the header images before their views
            // are released.
            Picasso.get().cancelRequest(b.groupIcon)
            Picasso.get().cancelRequest(b.bannerImage)

            b.viewPager.setAdapter(null)
            binding = null
        }

        // Cancel all pending API calls
        for (call in pendingCalls) {
            call?.cancel()
        }
        pendingCalls.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.debug(logTag, "onViewCreated()")
        // Starts on the first page; once the group is fetched, the load callback moves to
        // startingTab.
        binding!!.viewPager.setCurrentItem(0, false)
    }

    // -------------------------------------------------------------------------
    // Data loading
    // -------------------------------------------------------------------------

    fun loadGroup() {
        // Returns without a binding, so calls from listeners or reload callbacks after
        // onDestroyView do nothing.
        val b = binding ?: return

        // Hide action buttons until group data arrives
        b.joinButton.visibility = View.GONE
        b.statusLabel.visibility = View.GONE
        b.joinContainer.visibility = View.GONE
        b.optionsButton.visibility = View.GONE

        val id = groupId
        if (id != null && !id.isEmpty()) {
            // Each reload adds one more call, so the list grows with every refresh until
            // onDestroyView clears it.
            val call = GroupManager.fetchGroup(GroupFragmentLoadCallback(this), id)
            pendingCalls.add(call)
            return
        }

        // Reached only for a null or empty groupId: a generic error toast is shown and nothing is
        // fetched.
        SystemServiceLocator.showToast(
            NativeAndroidLayerApplication.AppServices.instance.mainActivity,
            R.string.lbl_coreError,
            Toast.LENGTH_SHORT,
            NativeAndroidLayerApplication.AppServices.instance.mainActivity
        )
        Log.e(logTag, "Group ID is null", null)
    }

    // -------------------------------------------------------------------------
    // BlockListener callbacks
    // -------------------------------------------------------------------------

    override fun onBlockChanged(userId: String?, blocked: Boolean, forceAccept: Boolean) {
        // Stores the flag whatever the userId is, then refetches; the load callback overwrites
        // isBlocked again from membershipStatus.
        isBlocked = blocked
        loadGroup()
    }

    // -------------------------------------------------------------------------
    // GroupLeaveListener callbacks
    // -------------------------------------------------------------------------

    override fun onGroupLeft() {
        // Refetches so the header and join controls reflect the new membership status.
        Logger.debug(logTag, "onReload()")
        loadGroup()
    }

}
