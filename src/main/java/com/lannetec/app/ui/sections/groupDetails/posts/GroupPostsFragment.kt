/*
 * Lists a group's posts in a swipe-to-refresh RecyclerView, or shows a placeholder text view when
 * there are none or loading fails. onCreateView builds the binding, reads groupId and starts
 * loadGroupPosts, which enqueues a Retrofit request whose result reaches onLoadGroupPosts. The
 * loading flag stops a second request from starting while one is pending, and onDestroyView
 * cancels outstanding calls and resets that flag.
 */
package com.lannetec.app.ui.sections.groupDetails.posts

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
import app.api.ApiClients
import app.callbacks2.SystemServiceLocator
import app.databinding.VariantViewBinding
import app.files.Logger
import app.group.GroupManager
import app.group.GroupPostsOrThemeCallback
import app.base.BaseManager
import retrofit2.Call
import scrolling.ScrollToTopAware
import com.lannetec.app.R
import com.lannetec.app.api.data.groups.GroupPosts
import com.lannetec.app.core.NativeAndroidLayerApplication
import postactions.GroupPostsRefreshListener
import androidx.viewbinding.ViewBindings

class GroupPostsFragment : Fragment(), ScrollToTopAware {
    var binding : VariantViewBinding? = null
    /**
     * An empty value means no group was given, and loadGroupPosts then does nothing.
     */
    var groupId : String = ""
    /**
     * Set when a request is enqueued, and cleared when its result is handled or the view is
     * destroyed.
     */
    var loading : Boolean = false
    override fun scrollToTop() {
        val binding = this.binding ?: return
        val recyclerView = binding.firstView as RecyclerView
        recyclerView.scrollToPosition(0)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d(logTag, "onDestroyView()")

        binding?.apply {
            (binding?.secondView as SwipeRefreshLayout?)?.setOnRefreshListener(null)
        }

        binding = null
        calls.forEach {
            it?.cancel()
        }
        calls.clear()
        // Resetting loading lets a later onCreateView load again even if the cancelled call never
        // reports back.
        loading = false
    }
    val calls : ArrayList<Call<*>?> = ArrayList()
    val logTag : String = "GroupPostsFragment"
    override fun onCreateView(
        inflater : LayoutInflater,
        container : ViewGroup?,
        savedInstanceState : Bundle?
    ) : View {
        Logger.d(logTag, "onCreateView()")

        // Reusing an existing binding also skips attaching the refresh listener and the initial
        // load.
        if( binding != null ) {
            return binding!!.root
        }

        val view = inflater.inflate(2131558510, container, false)
        // Id reported when the layout lacks one of the required views
        var missingId = 2131362433
        // Each id is stored in missingId before its lookup, so the exception names the first
        // absent view.
        val firstView = ViewBindings.findChildViewById<View>(view, 2131362433) as RecyclerView?
        if (firstView != null) {
            val root = view as ConstraintLayout
            missingId = 2131362919
            val thirdView = ViewBindings.findChildViewById<View>(view, 2131362919) as TextView?
            if (thirdView != null) {
                missingId = 2131363319
                val secondView = ViewBindings.findChildViewById<View>(view, 2131363319) as SwipeRefreshLayout?
                if (secondView != null) {
                    // Naming is positional: firstView is the list, secondView the refresh layout
                    // and thirdView the placeholder text.
                    this.binding = VariantViewBinding(thirdView, root, firstView, secondView)
                }
            }
        }
        if (this.binding == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        groupId = this.arguments?.getString("groupId") ?: ""

        (binding!!.secondView as SwipeRefreshLayout).setOnRefreshListener(GroupPostsRefreshListener(0, this))
        loadGroupPosts()

        return binding!!.root
    }
    /**
     * Reloads the posts, but returns without effect while a request is pending, before a view
     * exists or when groupId is empty.
     */
    fun loadGroupPosts() {
        val binding = this.binding
        if (this.loading || binding == null || this.groupId.isEmpty()) {
            return;
        }

        this.loading = true
        // Empties the list held by the current adapter, in place, so old posts vanish while the
        // new request runs.
        if ((binding.firstView as RecyclerView).adapter != null) {
            // recyclerView
            val adapter = (binding.firstView as RecyclerView).adapter as GroupPostsListAdapter
            adapter.posts.clear()
            adapter.notifyDataSetChanged()
        }

        // The call is registered with the shared group manager and also kept in calls, so
        // onDestroyView can cancel it.
        val manager: BaseManager = GroupManager.manager
        val groupId = this.groupId
        Logger.d(GroupManager.TAG, "Getting group posts for groupId=$groupId")
        val getLoadGroupPostsApiCall = ApiClients.groupApi.getGroupPostsByGroupId(groupId)
        manager.registerCall(getLoadGroupPostsApiCall)
        @Suppress("UNCHECKED_CAST")
        (getLoadGroupPostsApiCall as Call<Any>).enqueue(GroupPostsOrThemeCallback(0, { onLoadGroupPosts(it as GroupPosts?) }, groupId))
        calls.add(getLoadGroupPostsApiCall)
    }

    /**
     * Treats a null result as a failure. A result that arrives after the view is gone is dropped,
     * leaving loading as onDestroyView set it.
     */
    private fun onLoadGroupPosts(groupPosts : GroupPosts?) {
        var binding = this.binding ?: return

        // The flag and the refresh spinner are reset before any branch, so a failed or empty load
        // can be retried.
        this.loading = false
        (binding.secondView as SwipeRefreshLayout).isRefreshing = false
        // There are three outcomes. Posts present get a new adapter and layout manager and hide
        // the placeholder, so 3 posts log "Loaded 3 posts" and fill the list. An empty list shows
        // the placeholder. A null result shows a toast and the placeholder.
        if (groupPosts != null) {
            if (groupPosts.posts.isNotEmpty()) {
                Logger.d(logTag,"Loaded " + groupPosts.posts.size + " posts for group id: " + this.groupId)
                binding.thirdView.visibility = View.GONE
                (binding.firstView as RecyclerView).adapter = GroupPostsListAdapter(groupPosts.posts)
                (binding.firstView as RecyclerView).layoutManager = LinearLayoutManager(
                    NativeAndroidLayerApplication.ApplicationAccessor.getInstance(),
                    RecyclerView.VERTICAL,
                    false
                )
                return
            }
            binding.thirdView.visibility = View.VISIBLE
            return
        }
        SystemServiceLocator.showToast(
            NativeAndroidLayerApplication.ApplicationAccessor.getInstance().mainActivity,
            R.string.unable_to_load_group_posts,
            0,
            NativeAndroidLayerApplication.ApplicationAccessor.getInstance().mainActivity
        )
        binding.thirdView.visibility = View.VISIBLE
    }
    companion object
}
