/*
 * Shows one group's instances in a swipe-to-refresh list, with a text view shown instead when
 * there are none. onCreateView binds the layout, reads the group ID from the arguments and starts
 * the first load, and pulling to refresh runs the same load again. The loading flag and the
 * binding are shared with the response callback: the flag blocks overlapping requests, and a null
 * binding after onDestroyView makes late responses do nothing.
 */
package com.lannetec.app.fragments.groups

import Z4.ApiClient
import a6.GroupHandler
import a6.ResponseCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import b6.AppLogger
import com.lannetec.app.MainActivity
import e7.ViewLookup
import l7.Cancelable
import n5.GroupInstances
import x5.GroupFragmentBinding
import y5.ScrollToTopAware

class GroupInstancesFragment : Fragment(), ScrollToTopAware {
    /**
     * Non-null only between a successful onCreateView and onDestroyView, so every method checks it
     * before touching views.
     */
    private var binding: GroupFragmentBinding? = null
    var loading: Boolean = false
    private val tag = "GroupInstancesFragment"
    /**
     * Holds every request started, so onDestroyView can cancel the ones still pending.
     */
    private val calls = ArrayList<Cancelable<GroupInstances>?>()
    private var groupId: String = ""

    companion object {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLogger.log(tag, "GroupInstancesFragment():onViewCreated()")
        // If a binding survives from an earlier call, its root is returned as is and no new load
        // starts.
        if (binding != null) return binding!!.root
        val root: View = inflater.inflate(2131558494, container, false)

        // Bind the layout's views, failing on the first one that is missing
        var missingId = 2131362285
        val recycler = ViewLookup.findChildViewById(root, 2131362285) as RecyclerView?
        if (recycler != null) {
            val layout = root as ConstraintLayout
            missingId = 2131362596
            val emptyText = ViewLookup.findChildViewById(root, 2131362596) as TextView?
            if (emptyText != null) {
                missingId = 2131362901
                val swipeRefresh = ViewLookup.findChildViewById(root, 2131362901) as SwipeRefreshLayout?
                if (swipeRefresh != null) {
                    binding = GroupFragmentBinding(layout, recycler, emptyText, swipeRefresh, 3)

                    // Set before the first load, because loadGroupInstances returns at once while
                    // groupId is empty.
                    groupId = arguments?.getString("groupId") ?: ""

                    // Set up refresh listener
                    binding!!.swipeRefresh.setOnRefreshListener { loadGroupInstances() }

                    // Load group instances
                    loadGroupInstances()

                    return binding!!.root
                }
            }
        }
        // Reached only when a lookup returned null; missingId was set just before that lookup, so
        // the message names the view that was absent.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.log(tag, "GroupInstancesFragment():onDestroyView()")
        binding?.swipeRefresh?.setOnRefreshListener(null)
        binding = null

        calls.forEach { it?.cancel() }
        calls.clear()
        loading = false
    }

    fun loadGroupInstances() {
        // A refresh that starts while a request is running is ignored, because only the response
        // callback or onDestroyView clears loading.
        if (loading || groupId.isEmpty()) return
        if (binding == null) return

        loading = true

        // Clear existing items before loading new ones
        if (binding!!.recycler.adapter != null) {
            // The cast holds because this fragment only installs GroupInstancesListAdapter.
            // Clearing it empties the list while the request runs, and the list stays empty if no
            // matching instance arrives.
            val adapter = binding!!.recycler.adapter as GroupInstancesListAdapter
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        }

        // Load group instances by user ID
        val userId = MainActivity.currentUser?.userId!!
        val groupApi = GroupHandler.groupApi
        val onLoadGroupInstances: (GroupInstances?) -> Unit = onLoad@{ response ->
            if (binding == null) return@onLoad
            loading = false
            // The spinner is stopped and loading is cleared before the result is judged, so a
            // later refresh can start again.
            binding!!.swipeRefresh.isRefreshing = false

            response?.let { groupInstances ->
                // Log all instances received
                AppLogger.log(tag, "Loaded ${groupInstances.items.size} instances for group: $groupId")
                
                // Filter instances for this specific group
                val filteredInstances = groupInstances.items.filter { instance ->
                    instance.groupId == groupId
                }.sortedByDescending { it.createdAt } // Sort by creation date (newest first)
                
                // Log filtered instances
                AppLogger.log(tag, "Filtered ${filteredInstances.size} instances for group: $groupId")
                
                // For example, if 5 instances arrive and 2 carry this groupId, the empty text is
                // hidden and a new adapter holding those 2, newest createdAt first, replaces the
                // old one.
                if (filteredInstances.isNotEmpty()) {
                    binding!!.emptyText.visibility = View.GONE
                    val adapter = GroupInstancesListAdapter(filteredInstances.toMutableList())
                    binding!!.recycler.adapter = adapter
                } else {
                    binding!!.emptyText.visibility = View.VISIBLE
                }
            } ?: run {
                // Show error state
                binding!!.emptyText.visibility = View.VISIBLE
            }
        }
        // Instances are fetched by user ID, which is why the callback filters by groupId. This
        // needs a signed-in user, because the !! on userId throws when currentUser or its userId
        // is null.
        val call = ApiClient.api.getGroupInstancesByUserId(userId)
        groupApi.track(call)
        call.enqueue(ResponseCallback(1, userId, onLoadGroupInstances))
        // Kept so that onDestroyView can cancel the call if the view goes away first.
        calls.add(call)
    }

    override fun scrollToTop() {
        // Returns without effect while no view is bound.
        if (binding == null) return
        binding!!.recycler.d0(0)
    }
}
