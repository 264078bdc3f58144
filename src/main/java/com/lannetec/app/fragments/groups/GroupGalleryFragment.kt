/*
 * Shows every image from a group's galleries in one list, for the group whose id comes in the
 * "groupId" argument. onCreateView binds the layout, attaches the refresh listener and calls
 * loadGroup. loadGroup clears the current adapter, fetches the group, then starts one gallery
 * request per gallery. Each GalleryCallback labels its items, adds them to galleryItems and counts
 * itself in loadedCount; when that count reaches totalGalleries, the merged list is sorted and
 * shown. Every callback returns early once binding is null, and onDestroyView cancels every
 * request held in pendingCalls.
 */
package com.lannetec.app.fragments.groups

import refresh.FragmentActionListener
import api.ApiClient
import handlers.GroupHandler
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import util.AppLogger
import callbacks.GalleryCallback
import calls.Cancelable
import bindings.GroupFragmentBinding
import groupmodels.GalleryItem
import interfaces.ScrollToTopAware
import com.lannetec.app.R

class GroupGalleryFragment() : Fragment(), ScrollToTopAware {
    private var binding: GroupFragmentBinding? = null
    /**
     * Together with loadedCount, tells the last gallery callback of a load that every gallery has
     * answered, whether or not it returned items.
     */
    private var totalGalleries = 0
    private var loadedCount = 0
    private val tag = "GroupGalleryFragment"
    private val pendingCalls = ArrayList<Cancelable<*>?>()
    /**
     * A group with more galleries than this gets an error logged, and none of its galleries is
     * requested.
     */
    private val maxGalleries = 3
    /**
     * Collects items from all gallery callbacks of the current load; it is cleared before the
     * requests start.
     */
    private val galleryItems = ArrayList<GalleryItem>()

    private var galleryGroupId: String = ""

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        AppLogger.debug(tag, "GroupGalleryFragment():onCreateView()")
        // Get group id
        val args: Bundle? = arguments
        // Read before the binding check, so the id is refreshed from the arguments even when an
        // existing view is reused; an absent id makes loadGroup stop right after clearing the
        // list.
        galleryGroupId = args?.getString("groupId") ?: ""

        binding?.let { return it.root }

        val view = inflater.inflate(R.layout.group_gallery, group, false)

        // i always holds the id being looked up, so the exception below names the first missing
        // view.
        var i = R.id.galleryList
        val galleryList = view.findViewById<RecyclerView>(i)
        if (galleryList != null) {
            i = R.id.emptyText
            val emptyText = view.findViewById<TextView>(i)
            if (emptyText != null) {
                i = R.id.refreshLayout
                val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(i)
                if (swipeRefreshLayout != null) {
                    binding = GroupFragmentBinding(
                        view as ConstraintLayout, galleryList, emptyText, swipeRefreshLayout, 2
                    )

                    // Set listeners
                    binding!!.refreshLayout.setOnRefreshListener(FragmentActionListener(9, this))

                    // Load galleries
                    loadGroup()

                    return binding!!.root
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(i)))

    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.debug(tag, "GroupGalleryFragment():onDestroyView()")
        binding?.let {
            it.refreshLayout.setOnRefreshListener(null)
            binding = null
        }
        // Cancels the group request and every gallery request recorded during earlier loads, then
        // empties the list.
        for (cancelable in pendingCalls) {
            cancelable?.cancel()
        }
        pendingCalls.clear()
    }

    companion object {
    }

    fun loadGroup() {
        binding ?: return

        // Drop requests from an earlier load so their callbacks cannot reach this one
        for (cancelable in pendingCalls) {
            cancelable?.cancel()
        }
        pendingCalls.clear()

        // Reset the list
        if (binding!!.galleryList.getAdapter() != null) {
            // The existing adapter is cast to GroupGalleryItemAdapter, and its items are emptied
            // in place so the old images disappear while the new load runs.
            val adapter = binding!!.galleryList.getAdapter() as GroupGalleryItemAdapter
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        }

        // Stop if there's no group
        if (galleryGroupId.isEmpty()) {
            return
        }

        // Get galleries list
        val call = GroupHandler.getGroup(galleryGroupId) { group_ ->
            if (group_ != null) {
                binding ?: return@getGroup
                val galleryList = group_.galleries()
                totalGalleries = group_.galleries().size
                AppLogger.debug(tag, "Loaded $totalGalleries galleries")
                binding!!.emptyText.setVisibility(if (galleryList.isEmpty()) View.VISIBLE else View.GONE)
                if (galleryList.isEmpty() || totalGalleries > maxGalleries) binding!!.refreshLayout.setRefreshing(false)
                // Sanity checking
                if (totalGalleries > maxGalleries) {
                    AppLogger.error(tag, "Groups currently support 3 or less galleries", null)
                } else {
                    galleryItems.clear()
                    // Resetting the counter together with the item list keeps the completion check
                    // below tied to this load only.
                    loadedCount = 0
                    // Start loading galleries
                    galleryList.forEachIndexed { index, gallery ->
                        val call = ApiClient.groupApi.getGroupGallery(
                            galleryGroupId,
                            gallery.id(),
                        )
                        // Every gallery call goes to GroupHandler.observe and is also added to
                        // pendingCalls, so onDestroyView can cancel it.
                        GroupHandler.observe(call)
                        call.addCallback(GalleryCallback(
                            index,
                            galleryGroupId,
                            gallery.name()
                        ) { galleryData ->
                            binding ?: return@GalleryCallback
                            // Check for results
                            if (galleryData != null) {
                                if (!galleryData.items.isEmpty()) {
                                    AppLogger.debug(tag, "Loaded ${galleryData.items.size} gallery items")
                                    // Label each item with its gallery, group and position
                                    galleryData.items.forEachIndexed { sortIndex, item ->
                                        item.setTitle(galleryData.name + " (" + galleryData.items.size + ")")
                                        item.setGroupName(galleryData.groupName)
                                        item.setIndex(sortIndex)
                                    }
                                    galleryItems.addAll(galleryData.items)
                                }
                            }
                            // Counted whether the data was null, empty or full, so a gallery that
                            // returns nothing still lets the load complete.
                            loadedCount += 1
                            // Handle callback completion
                            if (loadedCount == totalGalleries) {
                                binding!!.refreshLayout.setRefreshing(false)
                                // Sort gallery items
                                val itemList = galleryItems.sortedWith(compareBy({ it.name() }, { it.index() }))
                                // Update view
                                binding!!.galleryList.adapter = GroupGalleryItemAdapter(
                                        ArrayList(itemList)
                                    )
                                binding!!.emptyText.setVisibility(if (galleryItems.isEmpty()) View.VISIBLE else View.GONE)
                            }
                        })
                        pendingCalls.add(call)
                    }
                }
                binding!!.emptyText.setVisibility(if (galleryList.isEmpty()) View.VISIBLE else View.GONE)
            }
        }
        // The group request itself is tracked too, so it can be cancelled if the view goes away
        // before the group arrives.
        pendingCalls.add(call)
    }

    override fun scrollToTop() {
        binding ?: return
        binding!!.galleryList.d0(0)
    }
}
