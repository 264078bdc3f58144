/*
 * Shows the list of live instances for one world, identified by the "worldId" fragment argument.
 * onCreateView inflates and checks the layout, builds the binding, hides the create control and
 * the list, and then calls loadInstances. loadInstances requests the world and records the pending
 * call in calls. The result arrives in onLoadWorld, which reveals the create control when it is
 * allowed and either fills the list or shows the empty-state text. onDestroyView drops the binding
 * and cancels every recorded call, and each method that touches views first checks that the
 * binding still exists.
 */
package com.lannetec.app.fragments.worlds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import bindings.FragmentActionListener
import bindings.WorldInstancesBinding
import com.lannetec.app.MainActivity
import com.lannetec.app.NativeAndroidLayerApplication
import com.lannetec.app.R
import com.lannetec.app.api.objects.response.worlds.World
import listeners.ClickListener
import logging.AppLogger
import navigation.ScrollToTopAware
import network.Cancelable
import services.WorldService
import ui.AnalyticsTracker

class WorldInstancesFragment : Fragment(), ScrollToTopAware {
    val logTag = "WorldInstancesFragment"
    /**
     * Null whenever no view exists; binding reads it with !!, so binding may only be used after a
     * null check.
     */
    var _binding: WorldInstancesBinding? = null
    private val binding get() = _binding!!
    /**
     * Every request started by loadInstances is kept here so that onDestroyView can cancel it;
     * entries are removed only there.
     */
    val calls = ArrayList<Cancelable?>()
    /**
     * Blocks overlapping requests; it is set in loadInstances and cleared when onLoadWorld runs
     * while a view exists or when onDestroyView cancels the pending calls.
     */
    var isLoading = false
    var worldId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppLogger.log(logTag, "WorldInstancesFragment():onCreateView()")
        // A binding kept from an earlier call is reused, so the layout is inflated and wired only
        // once per binding.
        val existing = _binding
        if (existing != null) {
            return existing.root as LinearLayout
        }
        val view = inflater.inflate(R.layout.p_world_instances, container, false)
        // viewId always holds the ID being checked, so when a lookup fails the exception below
        // names the first missing view; imageView, imageView2, text and textView2 are only checked
        // for presence and are not kept.
        var viewId = R.id.imageView
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView) != null) {
            viewId = R.id.imageView2
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView2) != null) {
                viewId = R.id.layout
                val layout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout)
                if (layout != null) {
                    viewId = R.id.text
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.text) != null) {
                        viewId = R.id.textView2
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.textView2) != null) {
                            viewId = R.id.textView4
                            val textView4 = ViewBindings.findChildViewById<TextView>(view, R.id.textView4)
                            if (textView4 != null) {
                                viewId = R.id.refreshLayout
                                val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refreshLayout)
                                if (refreshLayout != null) {
                                    viewId = R.id.recyclerView
                                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                                    if (recyclerView != null) {
                                        _binding = WorldInstancesBinding(view as LinearLayout, layout, textView4, refreshLayout, recyclerView, 12)
                                        // A missing argument becomes an empty ID, which makes
                                        // loadInstances do nothing.
                                        worldId = arguments?.getString("worldId") ?: ""
                                        (binding.layout as ConstraintLayout).visibility = View.GONE
                                        (binding.layout as ConstraintLayout).setOnClickListener(ClickListener(26, this))
                                        (binding.textView4 as TextView).visibility = View.VISIBLE
                                        (binding.recyclerView as RecyclerView).visibility = View.GONE
                                        (binding.recyclerView as RecyclerView).isNestedScrollingEnabled = false
                                        (binding.refreshLayout as SwipeRefreshLayout).setOnRefreshListener(FragmentActionListener(25, this))
                                        // The request starts as soon as the view is built, so the
                                        // list begins loading without any user action.
                                        loadInstances()
                                        return binding.root as LinearLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".concat(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.log(logTag, "WorldInstancesFragment():onDestroyView()")
        val existing = _binding
        if (existing != null) {
            (existing.layout as ConstraintLayout).setOnClickListener(null)
            (binding.refreshLayout as SwipeRefreshLayout).setOnRefreshListener(null)
            _binding = null
        }
        // Pending requests are cancelled after the binding is cleared, so any callback that still
        // arrives finds no binding and returns early in onLoadWorld.
        for (call in calls) {
            call?.cancel()
        }
        calls.clear()
        isLoading = false
    }

    fun loadInstances() {
        // Does nothing while a request is in flight, when no world ID was given, or when no view
        // exists.
        if (!isLoading && worldId.length > 0) {
            if (_binding != null) {
                isLoading = true
                // Old rows are cleared before the new request, so a refresh does not show stale
                // counts while it waits.
                if ((binding.recyclerView as RecyclerView).adapter != null) {
                    val adapter = (binding.recyclerView as RecyclerView).adapter as WorldInstancesListAdapter
                    adapter.instances.clear()
                    adapter.notifyDataSetChanged()
                }
                // onLoadWorld is passed as the callback, and the returned handle is kept for
                // cancellation.
                val call = WorldService.instance.getWorld(worldId, "partial", ::onLoadWorld)
                calls.add(call)
            }
        }
    }

    private fun onLoadWorld(world: World?) {
        // Without a view the result is dropped.
        val existing = _binding ?: return
        isLoading = false
        (existing.refreshLayout as SwipeRefreshLayout).isRefreshing = false
        // A null world is treated as a failed load: a toast is shown and the views keep their
        // current state.
        if (world == null) {
            AnalyticsTracker.showToast(2131952532, 0)
            return
        }
        val isOwner = world.authorId == MainActivity.currentUser?.id
        // The create control stays hidden unless the world allows new instances and is either
        // public or authored by the current user; nothing in this method hides it again once it is
        // shown.
        if (world.canCreateInstance && (world.releaseStatus == "public" || isOwner)) {
            (binding.layout as ConstraintLayout).visibility = View.VISIBLE
        }
        if (world.instances.isNotEmpty()) {
            // Each entry is read as an instance ID at index 0 and a numeric count at index 1.
            // Entries are sorted by count, highest first, and each count is truncated to an
            // integer string, so counts 3.0, 12.0 and 7.5 become rows "12", "7" and "3".
            val instances = world.instances
                .sortedByDescending { it[1] as Double }
                .map { listOf(it[0] as String, (it[1] as Double).toInt().toString()) }
            // Keep at most the 20 instances with the highest counts
            val topInstances = ArrayList(if (instances.size >= 20) instances.subList(0, 20) else instances)
            (binding.recyclerView as RecyclerView).adapter = WorldInstancesListAdapter(topInstances, world)
            (binding.recyclerView as RecyclerView).layoutManager = GridLayoutManager(NativeAndroidLayerApplication.getContext(), 1)
            (binding.recyclerView as RecyclerView).visibility = View.VISIBLE
            (binding.textView4 as TextView).visibility = View.GONE
        } else {
            (binding.recyclerView as RecyclerView).visibility = View.GONE
            (binding.textView4 as TextView).visibility = View.VISIBLE
        }
    }

    override fun scrollToTop() {
        if (_binding == null) {
            return
        }
        (binding.recyclerView as RecyclerView).d0(0)
    }

    companion object
}
