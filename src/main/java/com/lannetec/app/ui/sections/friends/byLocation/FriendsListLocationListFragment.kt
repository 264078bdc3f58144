/*
 * Shows friends grouped by location in a RecyclerView, with a swipe-to-refresh control and an
 * empty-state label. onCreateView builds the binding once, registers the fragment as a
 * FriendManager listener, and shows the loading state if an update is already running.
 * FriendManager then calls onFriendListUpdating to show the spinner and onFriendListUpdated to
 * rebuild the list, and a swipe asks FriendManager for a new update, which drives those same
 * callbacks. onDestroyView undoes all of this, and any method called while no view exists finds
 * binding null and does nothing.
 */
package com.lannetec.app.ui.sections.friends.byLocation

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
import app.databinding.FriendsListLocationListBinding
import app.emoji.FriendListListener
import app.emoji.FriendManager
import app.files.Logger
import scrolling.ScrollToTopAware
import retrofit2.Call
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import java.util.ArrayList

/**
 * Renders a list of friends grouped by location.
 */
class FriendsListLocationListFragment : Fragment(), ScrollToTopAware, FriendListListener
{
    //region region Properties/Members

    private val TAG: String = "FriendsListLocationListFragment"

    // Non-null only from onCreateView until onDestroyView; every method that touches views goes
    // through binding?. so calls made without a view are no-ops.
    @JvmField var binding: FriendsListLocationListBinding? = null

    // onDestroyView cancels each non-null call held here and then empties the list.
    val disposables: ArrayList<Call<*>?> =
        ArrayList()

    //endregion

    //region region Methods

    //region lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        Logger.log(
            TAG,
            "onCreateView()"
        )

        // A binding that still exists is reused instead of inflating again, so the listener and
        // adapter are not set up a second time.
        binding?.let {
            bound -> return bound.root
        };

        // Each nested lookup overwrites viewId before it runs, so the exception below names the
        // view that was missing; for example, a layout without swipe_refresh reports
        // swipe_refresh.
        var viewId: Int = R.id.recycler_view

        val view: View = inflater.inflate(
            R.layout.friends_list_location_list,
            container,
            false
        )

        view.findViewById<RecyclerView>(viewId)?.let {

            recyclerView ->

            viewId = R.id.empty_view

            view.findViewById<TextView>(
                viewId
            )?.let {

                emptyView ->

                viewId = R.id.swipe_refresh

                view.findViewById<SwipeRefreshLayout>(
                    viewId
                )?.let {

                    swipeRefreshLayout ->

                    FriendsListLocationListBinding(
                        emptyView,
                        view as ConstraintLayout,
                        recyclerView,
                        swipeRefreshLayout
                    ).apply {

                        // Assigned before refreshLocations runs, because refreshLocations works
                        // through binding and would do nothing while it is null.
                        binding = this

                        refreshLocations()

                        //region region Subscribe to friend list updates
                        FriendManager.listeners.apply {

                            // The contains check stops duplicate registration, so a re-created
                            // view does not receive each update twice.
                            if (!contains(this@FriendsListLocationListFragment)) {

                                add(this@FriendsListLocationListFragment)
                            }
                        }

                        // An update that started before this view existed sent its
                        // onFriendListUpdating callback to no one. This shows the loading state
                        // now, overriding the isRefreshing = false that refreshLocations just set.
                        if (FriendManager.isUpdating) {

                            showLoadingState()
                        }
                        //endregion

                        swipeRefresh.setOnRefreshListener { FriendManager.updateFriendList {} }

                        return root
                    }
                }
            }
        }

        // Reached only when one of the three findViewById calls returned null.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    viewId
                )
            )
        )
    }

    override fun onDestroyView() {

        super.onDestroyView()

        Logger.log(
            TAG,
            "onDestroyView()"
        )

        binding?.apply {

            // The refresh listener is cleared before the binding is dropped so a late swipe cannot
            // start an update for a dead view.
            swipeRefresh.setOnRefreshListener(
                null
            )
        };

        binding = null

        disposables.apply {

            // Cancels any pending network calls, skipping null entries, before the list is
            // emptied.
            forEach { it?.cancel() }

            clear()
        }

        //region region Unsubscribe to friend list updates
        FriendManager.listeners.apply {

            // Unregistering stops FriendManager from calling back into a fragment that has no
            // view.
            if (contains(this@FriendsListLocationListFragment))
                remove(this@FriendsListLocationListFragment)
        }
        //endregion
    }

    //endregion

    //region region Friend List Listeners

    override fun onFriendListUpdated() {
        refreshLocations()
    }

    override fun onFriendListUpdating() {
        showLoadingState()
    }

    //endregion

    //region region View State

    fun showLoadingState() {
        binding?.apply {

            // Loading shows the spinner, hides the empty label and removes the adapter, so stale
            // rows stay hidden until refreshLocations sets a new adapter.
            swipeRefresh.isRefreshing = true
            emptyView.visibility = View.GONE
            recyclerView.adapter = null
        }
    }

    override fun scrollToTop() {
        binding?.apply {
            recyclerView.scrollToPosition(
                0
            )
        }
    }

    //endregion

    //region region Helper Methods

    fun refreshLocations() {
        binding?.apply {

            val type: String = TAG

            Logger.log(
                type,
                "refreshLocations()"
            )

            //region region Load groups of friends by location
            swipeRefresh.isRefreshing = false
            // A fresh adapter is set on every refresh instead of notifying the old one.
            recyclerView.adapter = FriendsListLocationListAdapter()
            recyclerView.layoutManager = LinearLayoutManager(NativeAndroidLayerApplication.instance.appContext)

            // The empty label is shown only when friendsByLocation has no entries: zero groups
            // gives VISIBLE, one or more gives GONE.
            emptyView.visibility =
                when (
                    FriendManager.
                        friendsByLocation.isNotEmpty()
                ) { false -> View.VISIBLE else -> View.GONE }
            //endregion
        }
    }

    //endregion

    //endregion

    companion object
}
