/*
 * Shows the groups a user belongs to in a RecyclerView inside a swipe-to-refresh layout.
 * onCreateView builds the binding once, reads the userId argument and starts loadUserGroups; the
 * refresh listener and the API callback lead back into that same loader. The callback sorts the
 * groups and then either lists them flat, for the signed-in user, or splits them under mutual and
 * other headers before handing them to UserProfileGroupsListAdapter. The binding, isLoading and
 * pendingCalls are shared state: a null binding means the view is gone, and onDestroyView cancels
 * every queued call.
 */
package com.lannetec.app.fragments.users

import F4.FragmentActionListener
import Y4.ActivityProvider
import Z4.ApiClient
import b6.AppLogger
import com.lannetec.app.MainActivity
import com.lannetec.app.NativeAndroidLayerApplication
import com.lannetec.app.R
import e7.ViewFinder
import l7.ApiResponse
import l7.Cancelable
import l7.ResponseCallback
import n5.Group
import x5.GroupFragmentBinding
import y5.ScrollToTopAware

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class UserProfileGroupsList : Fragment(), ScrollToTopAware {

    val logTag = "UserProfileGroupsList"

    /**
     * Taken from the "userId" argument in onCreateView; while it is null loadUserGroups does
     * nothing.
     */
    var userId: String? = null
    /**
     * Non-null only between onCreateView and onDestroyView; every callback checks it before
     * touching views.
     */
    var binding: GroupFragmentBinding? = null

    /**
     * Prevents overlapping requests: it is set before enqueueing and cleared in both onResponse
     * and onFailure, so a refresh while a request is in flight is ignored.
     */
    var isLoading = false

    // used to maintain pending api request futures so they can be canceled if view is destroyed
    val pendingCalls = ArrayList<Cancelable<ArrayList<Group>>?>()

    companion object

    /**
     * Wraps a Group with an expand flag that starts true; equality and hashing come from the
     * wrapped group only, because isExpanded is declared outside the constructor.
     */
    data class CollapsibleGroup(val group: Group) {
        var isExpanded: Boolean = true
    }

    /**
     * A section header that also holds its rows; the same rows are added to the adapter list
     * again, directly after the header.
     */
    data class CollapsibleGroupHeader(val title: String, var groups: ArrayList<CollapsibleGroup> = ArrayList()) {
        var isExpanded: Boolean = true
    }

    /**
     * called by android to create the fragment's view
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppLogger.debug(
            logTag,
            "UserProfileGroupsList():onCreateView()"
        )

        // Reusing the existing binding keeps the current view and adapter and skips a second load
        // when a view is requested again before onDestroyView ran.
        if (binding != null)
            return binding!!.root

        val view = inflater.inflate(com.lannetec.app.R.layout.group_fragment, container, false)

        // id of the child view being looked up, reported if it is missing
        var missingId = 2131362340
        val list = ViewFinder.findChildViewById(view, 2131362340) as RecyclerView?
        if (list != null) {
            // Each lookup stores its id in missingId first, so the exception below names the first
            // child view that was not found.
            missingId = 2131362593
            val emptyView = ViewFinder.findChildViewById(view, 2131362593) as TextView?
            if (emptyView != null) {
                val root = view as ConstraintLayout
                missingId = 2131362901
                val refreshLayout = ViewFinder.findChildViewById(view, 2131362901) as SwipeRefreshLayout?
                if (refreshLayout != null) {
                    binding = GroupFragmentBinding(root, list, emptyView, refreshLayout, 7)

                    // Read after the binding exists, because loadUserGroups below needs both
                    // userId and binding to be non-null.
                    userId = arguments?.getString("userId")

                    binding!!.list.isNestedScrollingEnabled = false
                    binding!!.list.setHasFixedSize(true)
                    // The empty view stays visible until a non-empty response hides it.
                    binding!!.emptyView.visibility = View.VISIBLE
                    binding!!.refreshLayout.setOnRefreshListener(FragmentActionListener(21,this))

                    loadUserGroups()

                    return binding!!.root
                }
            }
        }

        // Reached only when one of the three child lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * called by android when fragment's view is destroyed
     */
    override fun onDestroyView() {
        super.onDestroyView()

        AppLogger.debug(
            logTag,
            "UserProfileGroupsList():onDestroyView()"
        )

        // Detaching the listener and nulling binding means any callback that still arrives sees a
        // destroyed view and returns early.
        binding?.refreshLayout?.setOnRefreshListener(null)
        binding = null

        // cancel all pending API call requests on this Fragment view destruction
        pendingCalls.forEach { call: Cancelable<ArrayList<Group>>? -> call?.cancel() }

        // Cleared so that a recreated view starts tracking its own calls from an empty list.
        pendingCalls.clear()
    }

    /**
     * load the groups of the user
     */
    fun loadUserGroups() {
        // Returns silently with no user, a request already running, or no view; a pull-to-refresh
        // during a load is dropped, and the running request stops the spinner when it finishes.
        if (userId == null || isLoading || binding == null)
            return

        isLoading = true

        // clear list to binding
        if (binding!!.list.adapter != null) {
            (binding!!.list.adapter as UserProfileGroupsListAdapter).items.clear()
            // The old adapter is emptied before the request, so the list stays empty if the
            // request fails or returns nothing.
            binding!!.list.adapter!!.notifyDataSetChanged()
        }

        // request the user's groups from the API
        val groupCall =
            ApiClient.groupApi.getGroupsByUserId(
                id = userId!!)

        // set response callback
        groupCall.enqueue(object : ResponseCallback<ArrayList<Group>> {
            // Runs for any HTTP reply; it resets isLoading and the refresh spinner before checking
            // the status, so a failed reply still ends the loading state.
            override fun onResponse(call: Cancelable<ArrayList<Group>>, response: ApiResponse<ArrayList<Group>>) {
                AppLogger.debug(logTag, "UserProfileGroupsList():onCreateView():VRCAPI.group.getGroupsByUserId(id=${userId}):onResponse()")

                // not loading anymore
                isLoading = false

                // bail if the fragment view was destroyed
                if (binding == null)
                    return

                binding!!.refreshLayout.isRefreshing = false

                // bail if response did not return with HTTP status code 2xx
                if (!response.raw.isSuccessful())
                    // Non-2xx replies end here, leaving the list as cleared above.
                    return

                // response body is null (this should never be null if HTTP status code is valid 2xx)
                val groups = response.body ?: return

                // group count that has been loaded
                AppLogger.debug(
                    logTag,
                    "Loaded ${groups.size} groups"
                )

                // if no groups found for this user ID
                if (groups.isEmpty())
                {
                    // An empty result shows the empty view and leaves the list cleared.
                    binding!!.emptyView.visibility = View.VISIBLE
                    return
                }

                // initialize group list item maps
                var finalItemsList = ArrayList<Any>()

                // The signed-in user's own profile gets one flat list without headers; any other
                // profile is split into mutual and other groups.
                if (userId == MainActivity.currentUser?.id) {
                    // sort descending, the last sort key taking precedence
                    groups.sortByDescending { it.secondarySortKey }
                    // Both sorts are stable, so this pass orders by primarySortKey and keeps the
                    // secondarySortKey order among equal primaries; e.g. (primary, secondary)
                    // pairs (2,5), (1,9), (2,7) end up as (2,7), (2,5), (1,9).
                    groups.sortByDescending { it.primarySortKey }

                    finalItemsList.addAll(groups.map { group -> CollapsibleGroup(group) })
                }
                else {
                    // separate mutual groups from the other groups
                    val expandedGroupList = ArrayList<CollapsibleGroup>()
                    val collapsedGroupList = ArrayList<CollapsibleGroup>()
                    // Each group goes to exactly one section, depending on isMutual.
                    for(group in groups)
                    {
                        if(group.isMutual)
                            expandedGroupList.add(CollapsibleGroup(group))
                        else
                            collapsedGroupList.add(CollapsibleGroup(group))
                    }

                    // sort descending, the last sort key taking precedence
                    expandedGroupList.sortByDescending { it.group.secondarySortKey }
                    collapsedGroupList.sortByDescending { it.group.secondarySortKey }

                    // The same two-pass stable sort as in the flat case, applied to each section
                    // on its own.
                    expandedGroupList.sortByDescending { it.group.primarySortKey }
                    collapsedGroupList.sortByDescending { it.group.primarySortKey }

                    // create list header headerItem's
                    val expandedListHeader = CollapsibleGroupHeader(title = getString(R.string.users_groups_mutual_groups))
                    // The non-mutual section gets a header with an empty title.
                    val collapsedListHeader = CollapsibleGroupHeader(title = "")

                    // assign the group lists to their headers
                    expandedListHeader.groups = expandedGroupList
                    collapsedListHeader.groups = collapsedGroupList

                    // A section is added only when it has groups, header first and then its rows,
                    // so a profile with no mutual groups shows just the untitled header and its
                    // rows.
                    if (expandedGroupList.isNotEmpty()) {
                        finalItemsList.add(expandedListHeader)
                        finalItemsList.addAll(expandedGroupList)
                    }

                    if (collapsedGroupList.isNotEmpty()) {
                        finalItemsList.add(collapsedListHeader)
                        finalItemsList.addAll(collapsedGroupList)
                    }
                }

                // bail if the fragment view was destroyed
                if (binding == null)
                    return

                // hide list empty view
                binding!!.emptyView.visibility = View.GONE
                // populate recycler view list adapter
                binding!!.list.adapter = UserProfileGroupsListAdapter(finalItemsList)
                // set recycler view layout manager
                NativeAndroidLayerApplication.instance
                ActivityProvider.getCurrentActivity()
                binding!!.list.layoutManager = LinearLayoutManager(binding!!.list.context)
                // scroll to top
                binding!!.list.d0(0)
            }
            // Network or parsing failures end the load and stop the spinner; the list stays
            // cleared and the empty view keeps whatever visibility it had.
            override fun onFailure(call: Cancelable<ArrayList<Group>>, error: Throwable) {
                // not loading anymore
                isLoading = false

                // bail if the fragment view was destroyed
                if (binding == null)
                    return

                binding!!.refreshLayout.isRefreshing = false

                AppLogger.error(
                    logTag,
                    "Failed to get groups by user id",
                    error
                )
            }
        })

        // add to active calls list
        pendingCalls.add(groupCall)
    }

    /**
     * Part of ScrollToTopAware; does nothing while no view exists.
     */
    override fun scrollToTop() {
        if (binding != null) {
            binding!!.list.d0(0)
        }
    }
}
