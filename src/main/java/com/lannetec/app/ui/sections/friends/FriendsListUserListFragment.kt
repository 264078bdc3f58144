/*
 * Shows one of two friend lists in a pull-to-refresh RecyclerView with a sort menu; the "offline"
 * argument picks which list. onCreateView binds the views, restores the saved sort for that list,
 * wires the menu and starts the first fetch. fetchFriends asks FriendsRepository for data, and its
 * callback either calls loadFriends, which sorts the cached map and rebuilds the adapter, or shows
 * the empty text and stops the spinner. The binding field is the shared state: it is null outside
 * the view's lifetime, so every method and late callback checks it before touching views. The
 * pull-to-refresh listener is attached only after a first fetch has ended, and refreshListenerSet
 * guards that step.
 */
package com.lannetec.app.ui.sections.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import binding.LayoutBinding
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import retrofit2.Call as d_2
import app.files.Logger
import model.Friend
import navigation.ScrollToTopTarget
import platform.AppContext
import preferences.PreferenceStore
import repository.FriendsRepository
import androidx.viewbinding.ViewBindings as ViewFinder

/**
 * One class serves both lists: the america flag, not the class, decides whether the offline or the
 * online map, sort key and fetch are used. ScrollToTopTarget lets a host ask for a scroll to the
 * top.
 */
class FriendsListUserListFragment : Fragment(), ScrollToTopTarget {
    /**
     * Read from the "offline" argument in onCreateView. When true, the fragment uses
     * FriendsRepository.offlineFriends, the "offlineFriendsSortType" key and the canFetchOffline
     * gate. When false, it uses the online counterparts.
     */
    var america = false
    /**
     * Set true when a fetch starts. Set false when the callback runs while the view still exists,
     * or when an offline fetch is not allowed. If the view is gone before the callback arrives, it
     * stays true.
     */
    var loading = false
    val TAG = "FriendsListUserListFragment"

    /**
     * Non-null only between onCreateView and onDestroyView. Async callbacks test it so that a
     * response arriving after the view is destroyed touches no views.
     */
    var binding: LayoutBinding? = null

    /**
     * Each entry is cancelled, and the list is cleared, in onDestroyView.
     */
    val requests: ArrayList<d_2<*>?> = ArrayList<d_2<*>?>()
    /**
     * The menu writes only "activity" or "name". loadFriends sorts by activity only for "activity"
     * and treats any other value as a name sort. updateTitle shows the most-recent label for
     * anything except "name".
     */
    var sortType: String = "activity"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        Logger.log(this.TAG, "onCreateView()")

        // A binding that still exists is reused, so the views and listeners are not built twice.
        if (this.binding != null) {
            return this.binding!!.root as ConstraintLayout
        }

        val view = inflater.inflate(R.layout.fragment_friends_list_users, container, false)
        // i always holds the id being looked up next. If a lookup returns null, control drops to
        // the throw at the end, and the message names that id.
        var i = R.id.buttonSort
        val button = ViewFinder.findChildViewById(view, R.id.buttonSort) as TextView?
        if (button != null) {
            i = R.id.list
            val recyclerView = ViewFinder.findChildViewById(view, R.id.list) as RecyclerView?
            if (recyclerView != null) {
                i = R.id.noFriendsFound
                val textView = ViewFinder.findChildViewById(view, R.id.noFriendsFound) as TextView?
                if (textView != null) {
                    i = R.id.searchBtn
                    // searchBtn and textView10 must be present, but they are not kept in the
                    // binding.
                    if (ViewFinder.findChildViewById(view, R.id.searchBtn) as ImageView? != null) {
                        i = R.id.sortButtonLayout
                        val linearLayout2 = ViewFinder.findChildViewById(view, R.id.sortButtonLayout) as LinearLayout?
                        if (linearLayout2 != null) {
                            i = R.id.sortByLayout
                            val linearLayout3 = ViewFinder.findChildViewById(view, R.id.sortByLayout) as ConstraintLayout?
                            if (linearLayout3 != null) {
                                i = R.id.textView10
                                if (ViewFinder.findChildViewById(view, R.id.textView10) as TextView? != null) {
                                    i = R.id.textView8
                                    val textView3 = ViewFinder.findChildViewById(view, R.id.textView8) as TextView?
                                    if (textView3 != null) {
                                        i = R.id.usersRefreshLay
                                        val swipeRefreshLayout =
                                            ViewFinder.findChildViewById(view, R.id.usersRefreshLay) as SwipeRefreshLayout?
                                        if (swipeRefreshLayout != null) {
                                            this.binding = LayoutBinding(
                                                view as ConstraintLayout,
                                                button,
                                                recyclerView,
                                                textView,
                                                linearLayout2,
                                                linearLayout3,
                                                textView3,
                                                swipeRefreshLayout,
                                                1
                                            )

                                            // Missing arguments, or a missing key, give false, so
                                            // the fragment defaults to the online list.
                                            this.america = arguments?.getBoolean("offline") ?: false

                                            // Each list keeps its own saved sort, and both default
                                            // to "activity". This must run before updateTitle and
                                            // the first fetch, because both read sortType.
                                            sortType = if (america) PreferenceStore.get(
                                                "offlineFriendsSortType",
                                                "activity" as String
                                            ) as String else PreferenceStore.get(
                                                "onlineFriendsSortType",
                                                "activity" as String
                                            ) as String

                                            // Safe to call now because binding has just been set;
                                            // updateTitle returns early without it.
                                            this.updateTitle()

                                            (binding!!.fourth as LinearLayout).setOnClickListener(object: View.OnClickListener {
                                                // A new PopupMenu is built on every click, anchored
                                                // to the tapped view.
                                                override fun onClick(v: View) {
                                                    var popupMenu: PopupMenu =
                                                        PopupMenu(requireActivity(), v)
                                                    var menu = popupMenu.menu
                                                    // Item id 1 is the most-recent sort and id 2 the
                                                    // alphabetical sort. onMenuItemClick matches on
                                                    // these ids.
                                                    menu?.add(
                                                        1,
                                                        1,
                                                        0,
                                                        getString(R.string.sort_most_recent)
                                                    )
                                                    menu?.add(
                                                        1,
                                                        2,
                                                        0,
                                                        getString(R.string.sort_alphabetical)
                                                    )
                                                    popupMenu.setOnMenuItemClickListener(object: PopupMenu.OnMenuItemClickListener {
                                                        override fun onMenuItemClick(item: MenuItem): Boolean {
                                                            if (item != null) {
                                                                val itemId = item.getItemId()
                                                                // Choosing a sort saves it under the key for the
                                                                // current list and updates the label. loadFriends
                                                                // then re-sorts the data already in the repository,
                                                                // without a network fetch.
                                                                if (itemId == 1) {
                                                                    this@FriendsListUserListFragment.sortType =
                                                                        "activity"
                                                                    if (this@FriendsListUserListFragment.america) {
                                                                        PreferenceStore.set(
                                                                            "offlineFriendsSortType",
                                                                            this@FriendsListUserListFragment.sortType
                                                                        )
                                                                    } else {
                                                                        PreferenceStore.set(
                                                                            "onlineFriendsSortType",
                                                                            this@FriendsListUserListFragment.sortType
                                                                        )
                                                                    }
                                                                    this@FriendsListUserListFragment.updateTitle()
                                                                    loadFriends(
                                                                        this@FriendsListUserListFragment
                                                                    )
                                                                } else if (itemId == 2) {
                                                                    this@FriendsListUserListFragment.sortType =
                                                                        "name"
                                                                    if (this@FriendsListUserListFragment.america) {
                                                                        PreferenceStore.set(
                                                                            "offlineFriendsSortType",
                                                                            this@FriendsListUserListFragment.sortType
                                                                        )
                                                                    } else {
                                                                        PreferenceStore.set(
                                                                            "onlineFriendsSortType",
                                                                            this@FriendsListUserListFragment.sortType
                                                                        )
                                                                    }
                                                                    this@FriendsListUserListFragment.updateTitle()
                                                                    loadFriends(
                                                                        this@FriendsListUserListFragment
                                                                    )
                                                                }
                                                            }
                                                            // Returns true for every item, including ids other
                                                            // than 1 or 2, so each tap counts as handled.
                                                            return true
                                                        }
                                                    })
                                                    popupMenu.show()
                                                }
                                            })

                                            (binding!!.seventh as SwipeRefreshLayout).setRefreshing(true)
                                            // The spinner is started before the first fetch.
                                            // loadFriends or a failed fetch turns it off.
                                            fetchFriends()

                                            return binding!!.root as ConstraintLayout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup failed. For example, if the list view is absent, i is still
        // R.id.list and the message ends with its resource name.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(i)
            )
        )
    }

    /**
     * Resetting refreshListenerSet lets the next view get its own refresh listener. Nulling
     * binding makes pending fetch callbacks skip the UI. Every stored request is cancelled.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(this.TAG, "onDestroyView()")

        this.refreshListenerSet = false
        if (this.binding != null) {
            (this.binding!!.fourth as LinearLayout).setOnClickListener(null)
            (this.binding!!.seventh as SwipeRefreshLayout).setOnRefreshListener(null)
            this.binding = null
        }

        for (d in this.requests) {
            d?.cancel()
        }

        this.requests.clear()
    }

    /**
     * Prevents the pull-to-refresh listener from being attached more than once per view. It is set
     * the first time stopRefreshing or loadFriends runs after a fetch.
     */
    var refreshListenerSet = false

    /**
     * Used when a fetch fails or is not allowed. It returns quietly when there is no view. It
     * hides the spinner and attaches the refresh listener if that has not been done yet.
     */
    private fun stopRefreshing() {
        val refreshLayout = this.binding?.seventh as SwipeRefreshLayout? ?: return
        refreshLayout.setRefreshing(false)
        if (!this.refreshListenerSet) {
            refreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                fetchFriends()
            })
            this.refreshListenerSet = true
        }
    }


    /**
     * For example, sortType "name" gives the alphabetical label, while "activity" or any unknown
     * value gives the most-recent label.
     */
    fun updateTitle() {
        if (this.binding == null) return

        val title =
            if (this.sortType.equals("activity")) getString(R.string.sort_most_recent) else if (this.sortType.equals(
                    "name"
                )
            ) getString(R.string.sort_alphabetical) else getString(R.string.sort_most_recent)
        (this.binding!!.sixth as TextView).setText(title)
    }

    /**
     * The empty-list text is hidden at the start; a failed fetch shows it again. With no view,
     * nothing is fetched and loading is left unchanged.
     */
    fun fetchFriends() {
        if (this.binding == null) return
        (this.binding!!.third as TextView).setVisibility(View.GONE)

        loading = true
        if (this.america) {
            // Offline data is requested only when FriendsRepository.canFetchOffline allows it.
            // Otherwise the spinner is simply stopped.
            if (FriendsRepository.canFetchOffline) {
                Logger.log(FriendsRepository.TAG, "Get offline friends")

                // The cached offline map is emptied before the request starts, so any loadFriends
                // call made while the request is in flight sees no offline friends.
                FriendsRepository.offlineFriends.clear()

                FriendsRepository.fetchFriends(true, false) { success ->
                    if (binding != null) {
                        // On success, loadFriends stops the spinner and attaches the listener. On
                        // failure, stopRefreshing does both.
                        if (success) {
                            loadFriends(this@FriendsListUserListFragment)
                        } else {
                            (binding!!.third as TextView).setVisibility(View.VISIBLE)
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
            // The online path has no gate and does not clear the cached online map before
            // fetching.
            FriendsRepository.fetchOnlineFriends { success ->
                if (binding != null) {
                    if (success) {
                        loadFriends(this@FriendsListUserListFragment)
                    } else {
                        (binding!!.third as TextView).setVisibility(View.VISIBLE)
                        stopRefreshing()
                    }
                    loading = false
                }
            }
        }
    }

    override fun scrollToTop() {
        // Does nothing when there is no view.
        if (this.binding == null) return

        (this.binding!!.second as RecyclerView).d0(0)
    }

    companion object {
        @JvmStatic
        fun loadFriends(fragment: FriendsListUserListFragment) {
            if (fragment.binding == null) return
            val friends =
                if (fragment.america) FriendsRepository.offlineFriends else FriendsRepository.onlineFriends

            // The map values are copied into a list, so sorting never changes the repository map.
            var sortedFriends: List<Friend> = ArrayList(friends.values)

            // Activity sorts most recent first; names sort ascending. Names are lowercased, so "alice" sorts before "Bob".
            // Without that, uppercase "B" (66) would come before lowercase "a" (97).
            sortedFriends = if (fragment.sortType == "activity") {
                // Both sorts are stable, so friends with equal keys keep the map's iteration
                // order.
                sortedFriends.sortedByDescending { it.lastActivity() }
            } else {
                sortedFriends.sortedBy { it.displayName().lowercase() }
            }

            // The adapter gets its own ArrayList copy of the sorted list.
            val arrayList = ArrayList<Friend>(sortedFriends)
            val adapter = FriendsListAdapter(arrayList)
            (fragment.binding!!.second as RecyclerView).setAdapter(adapter)

            val application = NativeAndroidLayerApplication.instance
            AppContext.get()
            // A new layout manager is set on every call, along with the new adapter.
            val linearLayoutManager = LinearLayoutManager(1)
            (fragment.binding!!.second as RecyclerView).setLayoutManager(linearLayoutManager)

            (fragment.binding!!.third as TextView).setVisibility(if (!friends.isEmpty()) View.GONE else View.VISIBLE)
            (fragment.binding!!.fifth as ConstraintLayout).setVisibility(if (!friends.isEmpty()) View.VISIBLE else View.GONE)
            (fragment.binding!!.first as TextView).setText(friends.size.toString() + "")

            (fragment.binding!!.seventh as SwipeRefreshLayout).setRefreshing(false)
            // After the first result arrives, pull-to-refresh calls fetchFriends again. The flag
            // keeps later calls from attaching the listener again.
            if (!fragment.refreshListenerSet) {
                (fragment.binding!!.seventh as SwipeRefreshLayout).setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                    fragment.fetchFriends()
                })
                fragment.refreshListenerSet = true
            }
        }
    }
}
