/*
 * Shows the images from all of a group's galleries in one list. Loading runs in two stages:
 * loadGroup fetches the group, then sends one request per gallery. Each reply adds its items to
 * galleryItems and increments loadedGalleryCount, and when that count reaches the number of
 * galleries the items are sorted and handed to a new GroupGalleryItemAdapter. loadGeneration lets
 * replies from an earlier load be ignored after a pull to refresh, and pendingCalls holds each
 * request so onDestroyView can cancel them. Every callback first checks that binding is still set,
 * because a reply may arrive after the view is gone.
 */
package com.lannetec.app.ui.sections.groupDetails.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.api.ApiClients
import com.lannetec.app.api.data.groups.Group
import com.lannetec.app.api.data.groups.GroupGalleryItem
import app.group.GroupGalleryCallback
import app.group.GroupManager
import databinding.GroupGalleryBinding
import app.files.Logger
import retrofit2.Call
import scrolling.ScrollToTopAware

class GroupGalleryFragment : Fragment(), ScrollToTopAware {

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks read it to tell whether the
     * view still exists.
     */
    private var binding: GroupGalleryBinding? = null
    private var groupId = ""
    /**
     * Number of galleries in the current group, and the value loadedGalleryCount must reach before
     * the list is shown.
     */
    private var galleryCount = 0
    private var loadedGalleryCount = 0
    /**
     * Incremented by each load that sends gallery requests; a gallery reply keeps the value from
     * its own load and is dropped if a later load has raised it. Example: load 1 sets it to 1, a
     * refresh sets it to 2, and a late reply from load 1 compares 1 with 2 and returns.
     */
    private var loadGeneration = 0

    private val galleryItems: ArrayList<GroupGalleryItem> = arrayListOf()
    /**
     * Both the group request and each gallery request are added, so cancelling these in
     * onDestroyView covers every outstanding reply.
     */
    private val pendingCalls: ArrayList<Call<*>?> = arrayListOf()

    private val logTag = "GroupGalleryFragment"

    /**
     * A group with more galleries than this gets a warning and no gallery requests.
     */
    private val maxGalleries: Int = 3

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.debug(logTag, "onCreateView()")

        val groupId = arguments?.getString("groupId") ?: ""
        this.groupId = groupId

        // If a binding is still held, the existing view is returned unchanged and no new load
        // starts.
        val localBinding = binding
        if (localBinding != null) {
            return localBinding.root
        }

        // Inflate the layout and look up each required child view
        val view = inflater.inflate(2131558501, container, false)
        // missingId always holds the id being looked up, so the exception below names the first
        // view not found.
        var missingId = 2131362395
        val galleryList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362395)
        if (galleryList != null) {
            missingId = 2131362915
            val emptyText = ViewBindings.findChildViewById<TextView>(view, 2131362915)
            if (emptyText != null) {
                missingId = 2131363319
                val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, 2131363319)
                if (refreshLayout != null) {
                    binding = GroupGalleryBinding(emptyText, view as ConstraintLayout, galleryList, refreshLayout)
                    binding!!.refreshLayout.setOnRefreshListener { loadGroup() }

                    // The first load starts only here, after the binding exists, because loadGroup
                    // returns at once without one.
                    loadGroup()
                    return binding!!.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(logTag, "onDestroyView()")
        binding?.refreshLayout?.setOnRefreshListener(null)
        binding = null
        pendingCalls.forEach { apiCall: Call<*>? ->
            apiCall?.cancel()
        }
        pendingCalls.clear()
    }

    private fun loadGroup() {
        val localBinding = binding ?: return

        // Empties the list shown now so the old images disappear while the reload runs.
        if (localBinding.galleryList.adapter != null) {
            val adapter: GroupGalleryItemAdapter = localBinding.galleryList.adapter as GroupGalleryItemAdapter
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        }

        val groupId = groupId
        if (groupId.isNotEmpty()) {
            val call = GroupManager.getGroup(fun(group: Group?) {
                val currentBinding = binding ?: return
                val currentGroup = group ?: return

                val galleries = currentGroup.galleries
                galleryCount = currentGroup.galleries.size

                val message = "Loaded $galleryCount galleries"
                Logger.debug(logTag, message)

                currentBinding.emptyText.visibility = if (galleries.isEmpty()) View.VISIBLE else View.GONE

                // Example: with maxGalleries at 3, a group of 4 galleries only logs a warning,
                // while a group of 2 sends 2 requests.
                if (galleryCount > maxGalleries) {
                    Logger.warn(logTag, "Groups currently support ${maxGalleries} or less galleries")
                } else {
                    // Counter, generation and item list are reset together before any request is
                    // sent, so the first reply of this load starts from zero.
                    loadedGalleryCount = 0
                    val generation = ++loadGeneration
                    galleryItems.clear()

                    for ((index, gallery) in galleries.withIndex()) {
                        val callback = fun(galleryObject: GroupManager.GalleryResult?) {
                            val currentBinding = binding ?: return
                            if (generation != loadGeneration) return

                            if (galleryObject != null && galleryObject.items.isNotEmpty()) {
                                val items = galleryObject.items

                                val message = "Loaded ${items.size} gallery items"
                                Logger.debug(logTag, message)

                                // Example: a gallery named Photos with 3 items tags each one
                                // "Photos (3)" with sortOrder 0, 1 and 2; the adapter shows the
                                // name only above the item with sortOrder 0.
                                for ((index, item) in items.withIndex()) {
                                    item.galleryName = "${galleryObject.name} (${items.size})"
                                    item.galleryPosition = galleryObject.position
                                    item.sortOrder = index
                                }

                                galleryItems.addAll(items)
                            }

                            // Counted whether or not the reply held items, so an empty or null
                            // gallery still lets the list complete.
                            loadedGalleryCount += 1

                            if (loadedGalleryCount == galleryCount) {
                                currentBinding.refreshLayout.isRefreshing = false
                                currentBinding.emptyText.visibility = if (galleryItems.isEmpty()) View.VISIBLE else View.GONE

                                // Replies can arrive in any order, so items are sorted by their
                                // gallery's position and then by their place within it, putting
                                // each gallery's first item at the head of its run.
                                val sortedItems = galleryItems
                                    .sortedWith(
                                        compareBy<GroupGalleryItem> { it.galleryPosition }
                                            .thenBy { it.sortOrder }
                                    )
                                    .toMutableList()

                                // A new adapter is set rather than the old one updated, which also
                                // replaces the list that loadGroup cleared.
                                currentBinding.galleryList.adapter = GroupGalleryItemAdapter(sortedItems)
                            }
                        }

                        Logger.debug(GroupManager.logTag, "Loading gallery items for groupId=$groupId, galleryId=${gallery.id}")
                        val call: Call<ArrayList<GroupGalleryItem>> =
                            ApiClients.groupApi.getGroupGallery(groupId, gallery.id)
                        GroupManager.trackCall(call)
                        call.enqueue(GroupGalleryCallback(groupId, gallery.id, callback, gallery.name, index))

                        pendingCalls.add(call)
                    }
                }

                currentBinding.emptyText.visibility = if (galleries.isEmpty()) View.VISIBLE else View.GONE
                // Covers the cases that send no gallery requests, where no gallery reply would
                // ever stop the refresh spinner.
                if (galleryCount == 0 || galleryCount > maxGalleries) {
                    currentBinding.refreshLayout.isRefreshing = false
                }
            }, groupId)

            pendingCalls.add(call)
        }
    }

    /**
     * Jumps without animation to the first item, and does nothing once the view is gone.
     */
    override fun scrollToTop() {
        val localBinding = binding ?: return
        localBinding.galleryList.scrollToPosition(0)
    }

    companion object
}
