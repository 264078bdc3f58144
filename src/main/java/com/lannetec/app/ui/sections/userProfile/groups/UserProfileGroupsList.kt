/*
 * Shows a user's groups in a refreshable list inside a dialog. onViewBound reads the userId and
 * displayName arguments, sets up the list and pull-to-refresh, then starts the first load.
 * loadUserGroups empties the current list and asks GroupManager for the user's groups, passing
 * that request to registerCancellable. The callback stops the spinner, orders the groups and
 * installs a fresh UserProfileGroupsListAdapter. The isLoading flag lets only one request run at a
 * time.
 */
package com.lannetec.app.ui.sections.userProfile.groups

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RefreshableListBinding
import app.files.Logger
import app.group.GroupManager
import app.ui.clicks.ClickActionListener
import com.lannetec.app.api.data.groups.Group
import com.lannetec.app.ui.baseClasses.AppDialog
import java.text.MessageFormat

class UserProfileGroupsList : AppDialog<RefreshableListBinding>("UserProfileGroupsList") {
    companion object {}

    /**
     * Both are set from the dialog arguments in onViewBound, and must be set before loadUserGroups
     * runs, because reading an unassigned lateinit property throws.
     */
    private lateinit var userId: String
    private lateinit var displayName: String
    /**
     * Set while a request is in flight, so swipes and repeat calls don't start a second one; only
     * the request callback clears it.
     */
    private var isLoading: Boolean = false

    // The binding's static inflate method is resolved by name through reflection
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RefreshableListBinding =
        RefreshableListBinding::inflate

    override fun onViewBound() {
        arguments?.let { bundle ->
            userId = bundle.getString("userId") ?: ""
            // A missing userId becomes empty, which makes loadUserGroups return without loading
            // anything.
            displayName = bundle.getString("displayName") ?: "Groups"
        }

        // Setup RecyclerView
        core.binding?.recyclerView?.isNestedScrollingEnabled = false
        core.binding?.recyclerView?.setHasFixedSize(true)

        // Setup SwipeRefreshLayout
        core.binding?.swipeRefreshLayout?.setOnRefreshListener { loadUserGroups() }

        core.binding?.let { binding ->
            binding.imageButton.bindClickListener(ClickActionListener(4, this))
        }

        loadUserGroups()
    }

    override fun onDestroyViewHook() {
        // Drops the refresh listener when the view goes away, so the swipe layout stops holding a
        // lambda that calls into this dialog.
        core.binding?.swipeRefreshLayout?.setOnRefreshListener(null)
    }

    fun loadUserGroups() {
        if (userId.isEmpty() || isLoading) return
        isLoading = true

        // Clear existing items
        if (core.binding?.recyclerView?.adapter != null) {
            // Clearing the adapter's shared list blanks the screen while the request runs; on a
            // null or empty result it stays blank, because no new adapter is set.
            val adapter = core.binding?.recyclerView?.adapter as UserProfileGroupsListAdapter
            adapter.groups.clear()
            adapter.notifyDataSetChanged()
        }

        registerCancellable(GroupManager.getUserGroups({ groups: ArrayList<Group>? ->
            core.binding?.swipeRefreshLayout?.isRefreshing = false
            // Cleared on every response, including empty ones, so a later refresh can start; the
            // spinner is also stopped above before the early return.
            isLoading = false

            if (groups.isNullOrEmpty()) return@getUserGroups

            // Both sorts are stable, so sorting by name and then by isRepresenting descending
            // (true before false) puts the representing group first and keeps name order for the
            // rest: C(representing), A, B ends as C, A, B.
            Logger.log(getScreenName(), "Loaded ${groups.size} groups")

            // Update title
            core.binding?.emptyView?.text = MessageFormat.format(
                getString(2131952546),
                displayName
            )

            // Sort groups by name
            groups.sortBy { it.name }

            // Put the representing group first
            groups.sortByDescending { it.isRepresenting }

            // Setup adapter
            core.binding?.recyclerView?.adapter = UserProfileGroupsListAdapter(groups)
            core.binding?.recyclerView?.layoutManager = LinearLayoutManager(requireActivity())
            // Each load sets a new adapter and layout manager, then jumps back to the first row.
            core.binding?.recyclerView?.scrollToPosition(0)
        }, userId))
    }
}
