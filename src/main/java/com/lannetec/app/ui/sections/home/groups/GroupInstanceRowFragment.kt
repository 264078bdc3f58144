/*
 * Fetches one social feed collection for the signed-in user and turns it into a flat list for
 * GroupInstanceListAdapter. onCreateView inflates the binding only once and reuses it while it
 * exists. It starts the request only when a current user is set, and records the call so
 * onDestroyView can cancel it. The response callback expands each feed item's detailed rows into
 * instances, keeps at most three per group, and then installs the adapter. Request failures are
 * only logged.
 */
package com.lannetec.app.ui.sections.home.groups

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.api.ApiClients
import app.auth.CurrentUserHolder
import com.lannetec.app.api.data.feed.Feed
import com.lannetec.app.api.data.groups.GroupInstanceFeedItem
import databinding.GroupInstanceRowBinding
import app.files.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * rowTitle is the text shown above the list; collectionName selects the feed collection that is
 * requested.
 */
class GroupInstanceRowFragment(private val rowTitle: String, private val collectionName: String) : Fragment() {
    private var binding: GroupInstanceRowBinding? = null
    private val tag = "GroupInstanceRowFragment"
    /**
     * Each enqueued request is kept here so onDestroyView can cancel every one still pending.
     */
    private val calls = ArrayList<Call<Feed>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.debug(tag, "onCreateView()")
        // Returning the existing root also skips starting a second request.
        if (binding != null) {
            return binding!!.root
        }

        binding = GroupInstanceRowBinding.inflate(inflater, container, false)
        // The title stays hidden until a response yields at least one instance.
        binding!!.title.visibility = View.GONE

        if (CurrentUserHolder.currentUser != null) {
            val groupInstances = ArrayList<GroupInstanceFeedItem>()
            val feedCall = ApiClients.feedApi.getSocialFeedCollectionAuth(collectionName)
            feedCall.enqueue(object : Callback<Feed> {
                override fun onResponse(call: Call<Feed>, response: Response<Feed>) {
                    // A non-successful HTTP status leaves the row untouched.
                    if (!response.raw().isSuccessful) return
                    val feed = response.body()
                    if (feed != null) {
                        // The title text is set before the empty check, but its visibility changes
                        // only once the adapter is installed.
                        binding!!.title.text = rowTitle
                        if (feed.items.isNullOrEmpty()) return
                        // Instances are appended feed item by feed item, so rows of one group stay
                        // adjacent, which the adapter's header check relies on. All instances
                        // built from one item share its title. The grouping below therefore keeps
                        // that item's first three rows, so an item with five rows contributes
                        // three.
                        feed.items!!.forEach { item ->
                            val instances = ArrayList<GroupInstanceFeedItem>()

                            if (!item.detailedRowSet.isNullOrEmpty()) {
                                // The count is the first "people" detail parsed as an Int, e.g.
                                // "12" gives 12, and 0 when absent. Non-numeric text throws
                                // NumberFormatException.
                                item.detailedRowSet.forEach { detailedRow ->
                                    val count = detailedRow.detailSet?.firstOrNull { it.icon == "people" }?.text?.toInt() ?: 0

                                    // A null row id throws here. The region is the first detail
                                    // whose icon contains "region", or an empty string.
                                    instances.add(GroupInstanceFeedItem(
                                        count,
                                        detailedRow.id!!,
                                        item.id,
                                        item.title,
                                        item.iconUrl ?: "",
                                        detailedRow.detailSet?.firstOrNull { it.icon?.contains("region") == true }?.text ?: ""
                                    ))
                                }
                            }

                            // At most three instances per group, largest groups first
                            instances
                                .groupBy { it.groupName }
                                .values
                                .sortedByDescending { it.size }
                                .forEach { sortedGroup ->
                                    sortedGroup.take(3).forEach { _instance ->
                                        groupInstances.add(_instance)
                                    }
                                }
                        }
                        // The adapter is set once, after every feed item has been processed.
                        binding!!.recycler.adapter = GroupInstanceListAdapter(groupInstances)
                        binding!!.title.visibility = if (groupInstances.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                }
                // A call cancelled by onDestroyView also ends here, which keeps the binding
                // dereferences in onResponse from running after binding is cleared.
                override fun onFailure(call: Call<Feed>, e: Throwable) {
                    Log.e(tag, "Failed to get group instances", e)
                }
            })
            calls.add(feedCall)
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(tag, "onDestroyView()")
        // Clearing binding makes the next onCreateView inflate a fresh view and fetch again.
        if (binding != null) binding = null
        // The list is cleared after cancelling so the same calls are not kept or cancelled twice.
        calls.forEach { it?.cancel() }
        calls.clear()
    }
}
