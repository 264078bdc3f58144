/*
 * A fragment that lists the active instances of the world named by its "worldId" argument.
 * onCreateView binds the layout once, sets up swipe-to-refresh and starts loadInstances.
 * loadInstances asks WorldManager for the world, records the returned Call and sets isLoading. The
 * onLoadWorld callback then clears isLoading, shows the action button when allowed and fills the
 * list with the 20 highest-ranked instances. onDestroyView detaches listeners, drops the binding,
 * cancels every recorded call and resets isLoading so that a later view can load again.
 */
package com.lannetec.app.ui.sections.worldDetails.instances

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
import retrofit2.Call
import app.auth.CurrentUserHolder
import app.callbacks2.SystemServiceLocator
import app.ui.clicks2.EndLinkClickListener
import com.lannetec.app.R
import com.lannetec.app.api.data.worlds.World
import com.lannetec.app.core.NativeAndroidLayerApplication
import databinding.WorldInstancesBinding
import app.files.Logger
import scrolling.ScrollToTopAware
import zenbetra.WorldManager
import kotlin.math.min

class WorldInstancesFragment : Fragment(), ScrollToTopAware {
    /**
     * Non-null only between a successful onCreateView and onDestroyView; every method that touches
     * views checks it first.
     */
    private var binding: WorldInstancesBinding? = null
    private val logTag = "WorldInstancesFragment"
    /**
     * Holds each call started by loadInstances so onDestroyView can cancel them; entries are
     * removed only there.
     */
    private val pendingCalls: ArrayList<Call<*>?> = ArrayList<Call<*>?>()
    /**
     * Blocks overlapping requests: a swipe refresh during a running load returns at once, and the
     * spinner is cleared when the running load ends in onLoadWorld.
     */
    private var isLoading: Boolean = false
    private var worldId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.debug(logTag, "onCreateView()")

        // A view that still exists is reused as is, with no rebinding and no new load.
        if (binding != null) {
            return binding!!.root
        }

        val v: View = inflater.inflate(R.layout.world_instances, container, false)

        // Bind the layout views; the first missing one is reported
        var missingId = 2131362114
        if (ViewBindings.findChildViewById<ImageView>(v, missingId) != null) {
            missingId = 2131362115
            if (ViewBindings.findChildViewById<ImageView>(v, missingId) != null) {
                missingId = 2131362116
                val actionLayout = ViewBindings.findChildViewById<ConstraintLayout>(v, missingId)
                if (actionLayout != null) {
                    missingId = 2131362117
                    if (ViewBindings.findChildViewById<TextView>(v, missingId) != null) {
                        missingId = 2131362197
                        if (ViewBindings.findChildViewById<ImageView>(v, missingId) != null) {
                            missingId = 2131362917
                            val emptyText = ViewBindings.findChildViewById<TextView>(v, missingId)
                            if (emptyText != null) {
                                missingId = 2131363319
                                val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(v, missingId)
                                if (swipeRefresh != null) {
                                    missingId = 2131363591
                                    val instanceList = ViewBindings.findChildViewById<RecyclerView>(v, missingId)
                                    if (instanceList != null) {
                                        binding = WorldInstancesBinding(v as LinearLayout, actionLayout, emptyText, swipeRefresh, instanceList)

                                        // A missing argument leaves worldId empty, and
                                        // loadInstances then returns without making a request.
                                        worldId = arguments?.getString("worldId") ?: ""

                                        // Hide the action button until the world has loaded
                                        binding!!.actionLayout.visibility = View.GONE
                                        binding!!.actionLayout.setOnClickListener(
                                            EndLinkClickListener(2, this)
                                        )
                                        // The starting state shows the empty text and hides the
                                        // list until onLoadWorld finds instances.
                                        binding!!.emptyText.visibility = View.VISIBLE
                                        binding!!.instanceList.visibility = View.GONE
                                        // With nested scrolling off, the list does not pass its
                                        // scroll deltas to a nested-scrolling parent.
                                        binding!!.instanceList.setNestedScrollingEnabled(false)
                                        binding!!.swipeRefresh.setOnRefreshListener { loadInstances() }

                                        loadInstances()

                                        return binding!!.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; missingId then names the first view that was absent.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(logTag, "onDestroyView()")

        // Listeners are detached before the binding is dropped so the old views no longer call
        // into this fragment.
        if (binding != null) {
            binding!!.actionLayout.setOnClickListener(null)
            binding!!.swipeRefresh.setOnRefreshListener(null)
            binding = null
        }

        // Each recorded call is cancelled; null entries are skipped.
        for (call: Call<*>? in pendingCalls) {
            call?.cancel()
        }
        pendingCalls.clear()
        isLoading = false
    }

    fun loadInstances() {
        // A load starts only when none is running, a world ID is set and a view exists.
        if (isLoading || worldId.length <= 0 || binding == null) {
            return
        }

        val shownBinding = binding!!
        isLoading = true


        // Old rows are cleared at once so stale instances vanish during the reload; the cast holds
        // because onLoadWorld only ever sets a WorldInstancesListAdapter.
        if (shownBinding.instanceList.getAdapter() != null) {
            val adapter = shownBinding.instanceList.getAdapter() as WorldInstancesListAdapter
            adapter.instances.clear()
            adapter.notifyDataSetChanged()
        }

        // The world is delivered to onLoadWorld; the returned Call is kept so the request can be
        // cancelled.
        val pendingAdapter: Call<*> = WorldManager.loadWorld(
            { world -> this.onLoadWorld(world) },
            worldId,
            "partial"
        )
        pendingCalls.add(pendingAdapter)
    }

     /**
      * Does nothing when there is no view.
      */
     override fun scrollToTop() {
        if (binding == null) {
            return
        }

        binding!!.instanceList.scrollToPosition(0)
    }

    private fun onLoadWorld(world: World?) {
        // IMPORTANT
        // Don't assume that onDestroyView() has been called yet before this callback is invoked.
        // This method can be called before or after onDestroyView()
        if (binding == null) {
            return
        }
        val shownBinding = binding!!

        // Reset before the null-world check, so a failed load still lets the user refresh again.
        isLoading = false
        shownBinding.swipeRefresh.setRefreshing(false)

        if (world == null) {
            SystemServiceLocator.showToast(
                NativeAndroidLayerApplication.getInstance().getMainActivity(),
                R.string.generic_not_found,
                0,
                NativeAndroidLayerApplication.getInstance().getMainActivity()
            )
            return
        }

        // Show the action button for Android-compatible worlds that are public or owned by the current user
        val isWorldAuthor =
            world.authorId == CurrentUserHolder.currentUser?.id
        // The button is only ever made visible here; it is hidden again only when a new view is
        // created, so it stays shown across refreshes.
        if (world.IsWorldAndroidCompatible() && (world.releaseStatus == "public" || isWorldAuthor)) {
            shownBinding.actionLayout.visibility = View.VISIBLE
        }

        // Show current instances
        if (world.instances.isEmpty()) {
            shownBinding.instanceList.visibility = View.GONE
            shownBinding.emptyText.visibility = View.VISIBLE
            return
        }

        // Element 0 of each instance is cast to String and element 1 to Double; the instances are
        // sorted by element 1, highest first, and the number becomes an integer string, e.g.
        // [["a",3.0],["b",7.0]] gives [["b","7"],["a","3"]]; any other element type throws
        // ClassCastException.
        val instancesList = world.instances
            .sortedByDescending { it.get(1) as Double }
            .map { it ->
                listOf(
                    it.get(0) as String,
                    (it.get(1) as Double).toInt().toString()
                )
            }

        // Caps the list at 20 entries: 35 instances keep the top 20, and 5 keep all 5.
        val size = min(instancesList.size, 20)
        val newInstancesList: List<List<String>> = instancesList.subList(0, size)

        // Setup instance list
        val adapter =
            WorldInstancesListAdapter(ArrayList(newInstancesList), world)
        shownBinding.instanceList.setAdapter(adapter)
        NativeAndroidLayerApplication.getInstance()
        // Single-column grid
        val manager = GridLayoutManager(requireContext(), 1)
        // A new adapter and a new layout manager are set on every successful load.
        shownBinding.instanceList.setLayoutManager(manager)
        shownBinding.instanceList.setVisibility(View.VISIBLE)
        shownBinding.emptyText.visibility = View.GONE
    }

    companion object
}
