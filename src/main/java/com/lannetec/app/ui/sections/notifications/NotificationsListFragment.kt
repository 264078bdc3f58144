/*
 * Shows one tab of notifications as a list split into "new" and "older" sections, each under a
 * title row. newInstance stores the tab title in the arguments. onCreateView inflates and binds
 * the views once, then wires the adapter and an observer that tidies section titles after rows are
 * removed; onDestroyView undoes that wiring. updateNotifications picks this tab's notifications
 * from NotificationManager2, groups them by age and replaces the adapter's whole list, so it must
 * run after onCreateView or it only logs a warning. The empty-state view is shown whenever the
 * list has no rows.
 */
package com.lannetec.app.ui.sections.notifications

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aitsuki.swipe.SwipeMenuRecyclerView
import com.lannetec.app.R
import com.lannetec.app.api.data.notifications.Notification
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.core.notifications.NotificationManager2
import app.databinding.ConstraintListBinding
import java.time.LocalDateTime
import kotlinx.coroutines.Job
import app.files.Logger
import scrolling.ScrollToTopAware
import androidx.viewbinding.ViewBindings

class NotificationsListFragment() : Fragment(), ScrollToTopAware {
    @JvmField
    val logTag = "NotificationsListFragment"
    private val tag = logTag

    @JvmField
    var binding: ConstraintListBinding? = null

    /**
     * Jobs here are cancelled and the list emptied in onDestroyView, so anything added must be
     * tied to the view's lifetime.
     */
    private val pendingJobs = ArrayList<Job?>()

    private var itemRemovedObserver: RecyclerView.AdapterDataObserver? = null

    val dataAdapter: NotificationsDataAdapter by lazy {
        NotificationsDataAdapter()
    }

    @JvmField
    var tabTitle = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A non-null binding means the view from an earlier call still exists; onDestroyView
        // clears it, so a later call inflates anew.
        if (binding != null) {
            // Reuse the already created view.
            return binding!!.root
        }

        // Inflate the layout and bind its required views; a missing one is reported by its resource name.
        val view = inflater.inflate(2131558536, container, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val recyclerView = ViewBindings.findChildViewById<View>(view, 2131362942) as SwipeMenuRecyclerView? ?: missingView(2131362942)
        // The text and image views are only checked for presence; their references are not kept.
        ViewBindings.findChildViewById<View>(view, 2131362948) as TextView? ?: missingView(2131362948)
        val contentView = ViewBindings.findChildViewById<View>(view, 2131362949) as ConstraintLayout? ?: missingView(2131362949)
        ViewBindings.findChildViewById<View>(view, 2131362950) as ImageView? ?: missingView(2131362950)
        val refreshLayout = ViewBindings.findChildViewById<View>(view, 2131363319) as SwipeRefreshLayout? ?: missingView(2131363319)
        binding = ConstraintListBinding(view as ConstraintLayout, recyclerView, contentView, refreshLayout, 2)

        // Without arguments the title is "default", which matches no tab string in
        // updateNotifications, so that tab lists every notification.
        tabTitle = arguments?.getString("tabTitle") ?: "default"

        // Stays hidden until updateNotifications or the removal observer finds the list empty.
        binding!!.contentView.visibility = View.GONE
        NativeAndroidLayerApplication.AppServices.getInstance()

        val adapter = dataAdapter
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding!!.recyclerView.adapter = adapter

        // Register Adapter Observer for ItemRemove
        itemRemovedObserver = object : RecyclerView.AdapterDataObserver() {
            // Keeps section titles paired with rows after a removal. Example: [Title new, N1,
            // Title older, N2] losing N1 leaves two titles in front, so index 0 is dropped; losing
            // N2 instead leaves Title older last, so it is dropped. Each notifyItemRangeRemoved
            // here calls this method again, so [Title new, N1] losing N1 first drops the title,
            // and the nested call then shows the empty view for the now empty list.
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                binding?.let {
                    it.contentView.visibility =
                        if (dataAdapter.items.size == 0) View.VISIBLE else View.GONE
                    if (dataAdapter.items.size != 0) {
                        if (dataAdapter.items.size >= 2 && dataAdapter.items[0] is NotificationDataModel.Title && dataAdapter.items[1] is NotificationDataModel.Title) {
                            dataAdapter.items.removeAt(0)
                            dataAdapter.notifyItemRangeRemoved(0, 1)
                        } else if (dataAdapter.items.isNotEmpty() && dataAdapter.items[dataAdapter.items.size - 1] is NotificationDataModel.Title) {
                            val lastIndex = dataAdapter.items.size - 1
                            dataAdapter.items.removeAt(lastIndex)
                            dataAdapter.notifyItemRangeRemoved(lastIndex, 1)
                        }
                    }
                }
            }
        }.also { adapter.registerAdapterDataObserver(it) }

        Logger.log(tag, "onCreateView() called for tab: $tabTitle")

        binding!!.refreshLayout.setOnRefreshListener(NotificationsRefreshListener(this))

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the refresh listener drops the view's reference to it, and that listener was
        // built with this fragment.
        binding?.apply {
            refreshLayout.setOnRefreshListener(null)
            binding = null
        }
        // The lazy adapter lives as long as the fragment, not the view, so without this a later
        // onCreateView would register a second observer.
        itemRemovedObserver?.let { dataAdapter.unregisterAdapterDataObserver(it) }
        itemRemovedObserver = null
        // Cancel all pending jobs.
        for (job in pendingJobs) {
            job?.cancel()
        }
        pendingJobs.clear()
    }

    /**
     * Set false by NotificationsListFragmentSwipeToUpdate before each reload.
     */
    @JvmField
    var updatePending: Boolean = false

    fun updateNotifications() {
        val binding = binding
        if (binding == null) {
            Log.w(tag, "update() called before onCreateView()", null)
            return
        }

        Logger.info(tag, "Updating notifications for tab: " + tabTitle)
        val context = NativeAndroidLayerApplication.AppServices.getInstance().getAppContext()
        // The tab is chosen by comparing its title with localized strings, so titles must come
        // from the same resources. "Other" excludes invites, friend requests and group.* types but
        // not event.*, so event.* notifications appear under both groups and other.
        val elements: List<Notification> = if (tabTitle == context.getString(R.string.notifications_invites)) {
            NotificationManager2.notifications.filter {
                it.type == "invite" || it.type == "requestInvite"
            }
        } else if (tabTitle == context.getString(R.string.notifications_friend_requests)) {
            NotificationManager2.notifications.filter {
                it.type == "friendRequest" && !it.isHiddenFriendRequest
            }
        } else if (tabTitle == context.getString(R.string.general_groups)) {
            NotificationManager2.notifications.filter {
                it.type.startsWith("group.") || it.type.startsWith("event.")
            }
        } else if (tabTitle == context.getString(R.string.general_other)) {
            NotificationManager2.notifications.filter {
                !(it.type == "invite" || it.type == "requestInvite" || it.type == "friendRequest" || it.type.startsWith("group."))
            }
        } else {
            NotificationManager2.notifications
        }

        val newEls = ArrayList<NotificationDataModel>()

        // Update the visibility of the previously invisible contentView.
        val notificationCount = elements.size
        binding.contentView.visibility = if (notificationCount == 0) View.VISIBLE else View.GONE

        // Iterate over notifications and sort them into the two categories:
        if (notificationCount > 0) {
            val recentNotifications = ArrayList<NotificationDataModel>()
            val olderNotifications = ArrayList<NotificationDataModel>()

            for (not in elements) {
                // Notifications created within the last day go to the new section, and a null
                // creation time counts as older. Example: one made 3 hours ago is recent, one made
                // 30 hours ago is older.
                if (not.createdAtDateTime?.isAfter(LocalDateTime.now().minusDays(1)) == true) {
                    recentNotifications.add(NotificationDataModel.NotificationItem(not))
                } else {
                    olderNotifications.add(NotificationDataModel.NotificationItem(not))
                }
            }

            // Build row list
            if (recentNotifications.isNotEmpty()) {
                newEls.add(NotificationDataModel.Title(context.getString(R.string.notifications_new)))
                newEls.addAll(recentNotifications)
            }
            if (olderNotifications.isNotEmpty()) {
                newEls.add(NotificationDataModel.Title(context.getString(R.string.notifications_older)))
                newEls.addAll(olderNotifications)
            }
        }

        val adapter = dataAdapter
        Logger.log(adapter.tag, "setData called with ${newEls.size} items")
        val items = adapter.items
        // The list is replaced in place and announced with notifyDataSetChanged rather than a
        // removal, so the title-tidying observer does not run here.
        items.clear()
        items.addAll(newEls)
        adapter.notifyDataSetChanged()
    }

    override fun scrollToTop() {
        val binding = binding ?: return
        binding.recyclerView.scrollToPosition(0)
    }

    companion object {
        fun newInstance(tabTitle: String): NotificationsListFragment {
            // The title goes into the arguments because onCreateView reads tabTitle from there.
            val fragment = NotificationsListFragment()
            val args = Bundle()
            args.putString("tabTitle", tabTitle)
            fragment.arguments = args
            return fragment
        }
    }
}
