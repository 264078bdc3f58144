/*
 * Shows one group's posts in a swipe-to-refresh list, with a text view shown instead when there
 * are none. onCreateView binds the layout, takes the group ID from the arguments and starts the
 * first load, and pulling to refresh repeats it. Each non-empty response installs a fresh adapter
 * and layout manager. The loading flag blocks overlapping requests until the callback or
 * onDestroyView clears it.
 * onDestroyView nulls the binding, so late callbacks return early, and it cancels pending calls.
 */
package com.lannetec.app.fragments.groups

import Y4.ActivityProvider
import Z4.ApiClient
import Z5.AnalyticsTracker
import a6.GroupHandler
import a6.ResponseCallback2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import b6.AppLogger
import e7.ViewLookup
import l7.Cancelable
import n5.GroupPosts
import x5.GroupFragmentBinding
import y5.ScrollToTopAware

class GroupPostsFragment : Fragment(), ScrollToTopAware {
    private var binding: GroupFragmentBinding? = null
    var loading: Boolean = false
    private val tag = "GroupPostsFragment"
    /**
     * Every posts request started, cancelled together in onDestroyView.
     */
    private val calls = ArrayList<Cancelable<GroupPosts>?>()
    private var groupId: String = ""

    companion object {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLogger.log(tag, "GroupPostsFragment():onCreateView()")
        // Reuses a binding left from an earlier call, and in that case it skips the initial load.
        if (binding != null) return binding!!.root
        val root: View = inflater.inflate(2131558498, container, false)

        // Bind the layout's views, failing on the first one that is missing
        var missingId = 2131362307
        val recycler = ViewLookup.findChildViewById(root, 2131362307) as RecyclerView?
        if (recycler != null) {
            val layout = root as ConstraintLayout
            missingId = 2131362598
            val emptyText = ViewLookup.findChildViewById(root, 2131362598) as TextView?
            if (emptyText != null) {
                missingId = 2131362901
                val swipeRefresh = ViewLookup.findChildViewById(root, 2131362901) as SwipeRefreshLayout?
                if (swipeRefresh != null) {
                    binding = GroupFragmentBinding(layout, recycler, emptyText, swipeRefresh, 5)

                    // Without a groupId argument this stays empty, and loadGroupPosts then never
                    // sends a request.
                    groupId = arguments?.getString("groupId") ?: ""

                    // Set up refresh listener
                    binding!!.swipeRefresh.setOnRefreshListener { loadGroupPosts() }

                    // Load group posts
                    loadGroupPosts()

                    return binding!!.root
                }
            }
        }
        // Reached only when a lookup returned null. missingId was updated just before each lookup,
        // so it names the first absent view.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.log(tag, "GroupPostsFragment():onDestroyView()")
        binding?.swipeRefresh?.setOnRefreshListener(null)
        binding = null

        calls.forEach { it?.cancel() }
        calls.clear()
        loading = false
    }

    fun loadGroupPosts() {
        // Only the response callback and onDestroyView reset loading, so a refresh during a running request does
        // nothing.
        if (loading || groupId.isEmpty()) return
        if (binding == null) return

        loading = true

        // Clear existing items before loading new ones
        if (binding!!.recycler.adapter != null) {
            // Only GroupPostsListAdapter is ever installed here. Clearing it blanks the list
            // during the reload, and the list stays blank if the new response is empty or fails.
            val adapter = binding!!.recycler.adapter as GroupPostsListAdapter
            adapter.posts.clear()
            adapter.notifyDataSetChanged()
        }

        // Load group posts
        val groupApi = GroupHandler.groupApi
        val onLoadGroupPosts: (GroupPosts?) -> Unit = onLoad@{ response ->
            if (binding == null) return@onLoad
            // The callback returns early once the view is destroyed. Otherwise it first ends the
            // loading state and the spinner.
            loading = false
            binding!!.swipeRefresh.isRefreshing = false

            // A null response is the failure case. Unlike an empty item list, it also raises a
            // message through AnalyticsTracker before showing the empty text.
            response?.let { posts ->
                if (posts.items.isNotEmpty()) {
                    AppLogger.log(tag, "Loaded ${posts.items.size} posts for group id: $groupId")
                    binding!!.emptyText.visibility = View.GONE
                    val pinnedPosts = posts.items
                    val adapter = GroupPostsListAdapter(pinnedPosts)
                    binding!!.recycler.adapter = adapter
                    // The layout manager is set again on every successful load, using
                    // ActivityProvider's current activity as its context.
                    binding!!.recycler.layoutManager =
                        LinearLayoutManager(ActivityProvider.currentActivity())
                } else {
                    binding!!.emptyText.visibility = View.VISIBLE
                }
            } ?: run {
                // Show error state
                AnalyticsTracker.showMessage(2131952018, 0, 4)
                binding!!.emptyText.visibility = View.VISIBLE
            }
        }
        // Posts are requested by group ID, so, unlike instances, no filtering follows. The call is
        // handed to groupApi.track, enqueued, and then recorded in calls.
        val call = ApiClient.api.getGroupPostsByGroupId(groupId)
        groupApi.track(call)
        call.enqueue(ResponseCallback2(2, groupId, onLoadGroupPosts))
        calls.add(call)
    }

    override fun scrollToTop() {
        // Returns without effect while no view is bound.
        if (binding == null) return
        binding!!.recycler.d0(0)
    }

}
