/*
 * Shows either the online or the offline friend list, chosen by the "offline" argument, sorted by
 * activity or by lowercased display name according to a saved preference. onCreateView inflates
 * and binds the layout, reads the argument and the matching preference, then calls fetchFriends.
 * fetchFriends asks FriendsHandler to reload the matching list and, on success, hands off to the
 * companion's loadFriends, which rebuilds the adapter, counters and visibilities. The binding is
 * the shared state: every step returns early when it is null, so callbacks that arrive after
 * onDestroyView do nothing. onDestroyView detaches listeners and cancels whatever is held in
 * pendingCalls.
 */
package com.lannetec.app.fragments.friends

import listeners.ClickListener
import refresh.FragmentActionListener
import databinding.FriendsListBinding
import providers.ActivityProvider
import handlers.FriendsHandler
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import util.AppLogger
import util.PreferenceStore
import com.lannetec.app.NativeAndroidLayerApplication
import com.lannetec.app.R
import calls.Cancelable
import interfaces.ScrollToTopAware

class FriendsListUserListFragment : Fragment(), ScrollToTopAware {
    /**
     * Set in onCreateView and cleared in onDestroyView; while it is set, onCreateView returns its
     * root instead of inflating again.
     */
    private var binding: FriendsListBinding? = null
    private var offline = false
    /**
     * Makes loadFriends attach the swipe-refresh listener only once per view; onDestroyView resets
     * it so a recreated view gets a new listener.
     */
    private var listenerAttached = false
    private var loading = false
    private val tag = "FriendsListUserListFragment"
    private val pendingCalls = ArrayList<Cancelable<*>?>()

    /**
     * Compared against "activity" and "name"; loadFriends sorts by name for every value except
     * "activity".
     */
    private var sortType = "activity"

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        AppLogger.debug(tag, "FriendsListUserListFragment():onCreateView()")
        binding?.let { return it.root }

        // View Inflation Code
        val view = inflater.inflate(R.layout.friends_list, group, false)
        // i always holds the id of the view being looked up, so the exception below names the
        // first one missing.
        var i = R.id.countText
        val countText = view.findViewById<TextView>(i)
        if (countText != null) {
            i = R.id.recyclerView
            val recyclerView = view.findViewById<RecyclerView>(i)
            if (recyclerView != null) {
                i = R.id.emptyText
                val emptyText = view.findViewById<TextView>(i)
                if (emptyText != null) {
                    i = R.id.progressCircle
                    val progressCircle = view.findViewById<ImageView>(i)
                    if (progressCircle != null) {
                        i = R.id.sortLayout
                        val sortLayout = view.findViewById<LinearLayout>(i)
                        if (sortLayout != null) {
                            i = R.id.contentLayout
                            val contentLayout = view.findViewById<ConstraintLayout>(i)
                            if (contentLayout != null) {
                                i = R.id.sortLabel
                                val sortLabel = view.findViewById<TextView>(i)
                                if (sortLabel != null) {
                                    i = R.id.titleText
                                    val titleText = view.findViewById<TextView>(i)
                                    if (titleText != null) {
                                        i = R.id.refreshLayout
                                        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(i)
                                        if (swipeRefreshLayout != null) {
                                            binding = FriendsListBinding(
                                                view as ConstraintLayout, countText, recyclerView, emptyText,
                                                sortLayout, contentLayout, titleText, swipeRefreshLayout, 2
                                            )

                                            // A missing arguments bundle or a missing key both
                                            // give false, so the fragment falls back to the online
                                            // list.
                                            offline = arguments?.getBoolean("offline") ?: false

                                            // Online and offline lists keep separate saved sort
                                            // preferences, each defaulting to "activity" when
                                            // nothing is stored.
                                            sortType = if (offline) {
                                                PreferenceStore.getValue("offlineFriendsSortType", "activity") as String
                                            } else {
                                                PreferenceStore.getValue("onlineFriendsSortType", "activity") as String
                                            }
                                            updateTitle()

                                            // Initialize components
                                            binding!!.sortLayout.setOnClickListener(ClickListener(4, this))
                                            // The spinner is shown before the first fetch; loadFriends
                                            // or a failed fetch turns it off.
                                            binding!!.refreshLayout.setRefreshing(true)

                                            fetchFriends()

                                            return binding!!.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a findViewById returned null; getResourceName turns the id left in i
        // into a readable name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(i)))

    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.debug(tag, "FriendsListUserListFragment():onDestroyView()")
        // Cleared before the binding is dropped so the first load on the next view attaches a
        // fresh refresh listener.
        listenerAttached = false
        binding?.let {
            it.sortLayout.setOnClickListener(null)
            it.refreshLayout.setOnRefreshListener(null)
            binding = null
        }
        // Cancels every call recorded in pendingCalls and empties the list so a later view starts
        // with none.
        for (cancelable in pendingCalls) {
            cancelable?.cancel()
        }
        pendingCalls.clear()
    }

    // Request the friends list and show it once it has loaded
    fun fetchFriends() {
        // In both branches the result is applied only if the view still exists when the callback
        // fires; a failure shows the empty text instead of a list.
        binding ?: return
        binding!!.emptyText.setVisibility(View.GONE)
        loading = true
        if (offline) {
            // The offline reload is requested only when FriendsHandler.offlineLoaded is set.
            if (FriendsHandler.offlineLoaded) {
                AppLogger.debug(FriendsHandler.logTag, "FriendsHandler().getOfflineFriends()")
                FriendsHandler.offlineFriends.clear()
                FriendsHandler.loadFriends(true) { success ->
                    if (binding != null) {
                        if (success) {
                            loadFriends(this)
                        } else {
                            binding!!.emptyText.setVisibility(View.VISIBLE)
                            stopRefreshing()
                        }
                        loading = false
                    }
                }
            } else {
                loading = false
                stopRefreshing()
            }
        } else {
            FriendsHandler.loadOnlineFriends { success ->
                if (binding != null) {
                    if (success) {
                        loadFriends(this)
                    } else {
                        binding!!.emptyText.setVisibility(View.VISIBLE)
                        stopRefreshing()
                    }
                    loading = false
                }
            }
        }
    }

    private fun stopRefreshing() {
        binding ?: return
        binding!!.refreshLayout.setRefreshing(false)
        if (!listenerAttached) {
            binding!!.refreshLayout.setOnRefreshListener(FragmentActionListener(8, this))
            listenerAttached = true
        }
    }

    fun updateTitle() {
        binding ?: return

        // Example: "name" gives the by-name title, while "activity" and any unrecognised value
        // give the by-activity title.
        binding!!.titleText.text = if (sortType == "activity") {
            getString(R.string.sorted_by_activity)
        } else if (sortType == "name") {
            getString(R.string.sorted_by_name)
        } else {
            getString(R.string.sorted_by_activity)
        }
    }

    override fun scrollToTop() {
        binding ?: return
        binding!!.recyclerView.d0(0)
    }

    companion object {
        /**
         * Rebuilds the whole list from FriendsHandler's map on every call: the values are copied
         * into a new list, sorted ascending by activity() or by lowercased displayName(), and
         * wrapped in a fresh adapter. Example: names "bob" and "Alice" sort to Alice, bob, because
         * the comparison ignores case.
         */
        fun loadFriends(fragment: FriendsListUserListFragment) {
            fragment.binding ?: return
            val userList = if (fragment.offline) FriendsHandler.offlineFriends else FriendsHandler.onlineFriends
            val friendList = ArrayList(userList.values)

            val listToShow = if (fragment.sortType == "activity") {
                friendList.sortedBy { it.activity() }
            } else {
                friendList.sortedBy { it.displayName().lowercase() }
            }

            fragment.binding!!.recyclerView.adapter =
                FriendsListAdapter(ArrayList(listToShow))

            fragment.binding!!.recyclerView.layoutManager =
                LinearLayoutManager(NativeAndroidLayerApplication.instance.also { ActivityProvider.ensureReady() })

            // An empty map shows the empty text and hides the content layout; the two visibilities
            // are always set opposite to each other.
            fragment.binding!!.emptyText.setVisibility(if (friendList.isEmpty()) View.VISIBLE else View.GONE)
            fragment.binding!!.contentLayout.setVisibility(if (friendList.isEmpty()) View.GONE else View.VISIBLE)
            // The count is the map size, which matches the number of rows handed to the adapter.
            fragment.binding!!.countText.text = userList.size.toString()
            fragment.binding!!.refreshLayout.setRefreshing(false);
            if (!fragment.listenerAttached) {
                fragment.binding!!.refreshLayout.setOnRefreshListener(FragmentActionListener(8, fragment))
                fragment.listenerAttached = true
            }
        }
    }
}
