/*
 * Shows a group's active instances in a pull-to-refresh list. When the view is first created, the
 * fragment reads the group id from its arguments and requests every instance for the current user.
 * The response callback keeps only instances whose parsed location owner matches the group, sorts
 * them by user count, and installs a new adapter. The isLoading flag stops requests from
 * overlapping, and pendingCalls lets onDestroyView cancel calls still in flight when it drops the
 * binding.
 */
package com.lannetec.app.ui.sections.groupDetails.instances

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lannetec.app.R
import zenbetra.InstanceHelper
import retrofit2.Call
import app.api.ApiResponseCallback
import app.api.ApiClients
import app.auth.CurrentUserHolder
import app.databinding.InviteToLannetecPromptBinding
import app.files.Logger
import app.group.GroupManager
import scrolling.ScrollToTopAware
import com.lannetec.app.api.data.groups.GroupInstances

class GroupInstancesFragment : Fragment(), ScrollToTopAware {

    private val tag = "GroupInstancesFragment"

    /**
     * Every call that loadGroupInstances enqueues is added here, and entries are only cancelled
     * and removed in onDestroyView.
     */
    private val pendingCalls = ArrayList<Call<*>?>()

    /**
     * This stays empty if the "groupId" argument is missing, and while it is empty
     * loadGroupInstances never sends a request.
     */
    private var groupId = ""
    /**
     * Set before a request and cleared in onLoadGroupInstances or when the view is destroyed, so a
     * refresh while one is pending does nothing.
     */
    private var isLoading = false
    
    private var binding: InviteToLannetecPromptBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        Logger.log(tag, "onViewCreated()")

        // Reuse the existing view if it was already created
        if (binding != null) {
            // The binding is only non-null between this method and onDestroyView, so reaching this
            // line means the current view is still alive.
            return binding!!.root
        }
        
        var v = inflater.inflate(R.layout.invite_to_lannetec_prompt, container, false)
        
        binding = InviteToLannetecPromptBinding.bind(v)
        binding!!.apply {
            groupId = arguments?.getString("groupId") ?: ""
            refreshLayout.setOnRefreshListener {
                loadGroupInstances()
            }

            // This is the initial load. Later loads come only from the pull-to-refresh listener.
            loadGroupInstances()
        }
        
        return binding!!.root
    }

    override fun scrollToTop() {
        binding?.apply {
            recyclerView.scrollToPosition(0)
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(tag, "onDestroyView()")

        binding?.apply {

            refreshLayout.setOnRefreshListener(null)
            
            // Nulling the binding turns onLoadGroupInstances into a no-op for late responses and
            // makes the next onCreateView inflate a fresh layout.
            binding = null
        }
        
        pendingCalls.forEach({ c -> c?.cancel() })
        pendingCalls.clear()
        // Resetting the flag after cancelling lets a recreated view start a new load, since a
        // cancelled call may never reach onLoadGroupInstances.
        isLoading = false
    }

    fun loadGroupInstances() {
        // A load is skipped when a request is already running, when there is no group id, or when
        // there is no view to fill.
        if (!isLoading && groupId.isNotEmpty() && binding != null) {
            isLoading = true
            
            binding!!.apply {

                // The old rows are cleared right away, so the list is blank while waiting. An
                // empty result later leaves it blank, because the adapter is only replaced when
                // there are matches.
                if (recyclerView.adapter != null) {
                    (recyclerView.adapter as GroupInstancesListAdapter).instances.clear()
                    recyclerView.adapter!!.notifyDataSetChanged()
                }

                // With no current user the request is still sent, using an empty user id.
                val userId = CurrentUserHolder.user?.id ?: ""

                Logger.log(GroupManager.TAG, "Getting group instances for userId=$userId")
                val call = ApiClients.groupApi.getGroupInstancesByUserId(userId)
                GroupManager.track(call)
                call.enqueue(ApiResponseCallback(userId, ::onLoadGroupInstances))
                pendingCalls.add(call)
            }
        }
    }

    private fun onLoadGroupInstances(instances: GroupInstances?) {
        // If the view was destroyed, the whole block is skipped, including the flag reset, which
        // onDestroyView already did.
        binding?.run {
            
            isLoading = false
            refreshLayout.isRefreshing = false
            
            if (instances != null) {
                Logger.log(tag, "Loaded ${instances.instances.size} instances for group: $groupId")

                // For example, with groupId "A" and instances owned by A, B and A holding 3, 8 and
                // 5 users, the list becomes [A with 5, A with 3].
                val filteredSortedInstances = instances.instances
                    .filter { instance -> // Filter by groupId
                        InstanceHelper.parseLocation(instance.location).ownerId == groupId
                    }
                    .sortedByDescending { instance -> instance.n_users }

                Logger.log(tag, "Filtered ${filteredSortedInstances.size} instances for group: $groupId")

                if (filteredSortedInstances.isNotEmpty()) {
                    emptyText.visibility = View.GONE

                    recyclerView.adapter = GroupInstancesListAdapter(filteredSortedInstances.toMutableList())
                } else {
                    emptyText.visibility = View.VISIBLE
                }
            } else {
                emptyText.visibility = View.VISIBLE
            }
        }
    }

    companion object {

    }
}
