/*
 * Shows a user's worlds as one scrolling list: the worlds the user uploaded come first, then one
 * group for each favorite-world list the viewer may see, and each group starts with a collapsible
 * header. loadUserWorlds clears the screen and starts a chain of network calls: a user lookup,
 * then an uploaded-world search, then the favorite lists, then one call per list. Their callbacks
 * fill the shared sections table by fixed index. A count of finished lists tells when all calls
 * are done, and showWorlds then flattens the sections into the adapter. Calls are kept in
 * pendingCalls so that onDestroyView can cancel them.
 */
package com.lannetec.app.fragments.users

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
import com.lannetec.app.MainActivity
import com.lannetec.app.NativeAndroidLayerApplication
import com.lannetec.app.api.objects.response.worlds.World
import databinding.GroupFragmentBinding
import favorites.FavoriteList
import favorites.FavoriteListsResponse
import favorites.FavoritesResponse
import helpers.ViewFinder
import interfaces.ScrollToTopAware
import java.text.MessageFormat
import logging.AppLogger
import models.User
import network.ApiClient
import repository.WorldsApi2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements ScrollToTopAware so that its host can ask it to scroll the list back to the first
 * row.
 */
class UserProfileWorldsFragment : Fragment(), ScrollToTopAware {
    /**
     * A group header that holds the same CollapsibleWorld instances that follow it in the flat
     * list, so the header and its rows share each row's expanded flag.
     */
    data class CollapsibleWorldHeader(
        val title: String,
        val worlds: ArrayList<CollapsibleWorld>,
    ) {
        /**
         * Declared in the class body, so it is left out of the data-class equals, hashCode and
         * copy; it starts as true.
         */
        var expanded: Boolean = true
    }

    data class CollapsibleWorld(
        val world: World,
    ) {
        var expanded: Boolean = true
    }

    private val tag = "UserProfileWorldsFragment"

    /**
     * Nulled in onDestroyView, and every method checks for that before touching views, so
     * callbacks that arrive late do nothing visible.
     */
    private var binding: GroupFragmentBinding? = null
    /**
     * Holds the calls that onDestroyView cancels: the user lookup, the uploaded-world search and
     * the favorite-list request.
     */
    private val pendingCalls: ArrayList<Call<*>?> = ArrayList()

    private var userId: String? = null

    /**
     * Blocks a second load from starting while one is in flight; showWorlds clears it, and so do
     * the pull-to-refresh listener and onDestroyView.
     */
    private var loading: Boolean = false

    // One section for uploaded worlds, followed by one per favorite list
    private val sections: ArrayList<ArrayList<Any>> = ArrayList(5)

    /**
     * totalLists is the number of favorite lists the server returned, and completedLists counts
     * the lists already handled. Once the count reaches the total, showWorlds runs.
     */
    private var totalLists: Int = 0
    private var completedLists: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        AppLogger.debug(tag, "$tag():onCreateView()")

        // Reuses the existing view if onCreateView runs again before onDestroyView has released
        // the binding.
        if (binding != null) {
            return binding!!.root
        }

        val view = inflater.inflate(2131558551, container, false)
        // Each required child view must exist in the inflated layout; if one is missing, a
        // NullPointerException names the missing resource.
        val emptyText = ViewBindings.findChildViewById<TextView>(view, 2131362600)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362600))
        val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, 2131362901)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362901))
        val worldList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363172)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363172))
        binding = GroupFragmentBinding(view as ConstraintLayout, emptyText, swipeRefresh, worldList, 8)

        // The "userId" argument is required, because loadUserWorlds and loadUserFavoriteWorldLists
        // both dereference it with !!.
        userId = arguments?.getString("userId")

        // Clears loading first so that a pull-to-refresh always restarts the load, even while an
        // earlier load is still pending.
        binding!!.swipeRefresh.setOnRefreshListener {
            loading = false
            loadUserWorlds()
        }

        // Creates five empty sections. Index 0 is for uploaded worlds, and favorite list n goes
        // into index n + 1.
        for (i in 0..4) {
            sections.add(ArrayList())
        }
        // The adapter starts empty, and its items are filled only by showWorlds.
        val worldListAdapter = UserProfileWorldListAdapter(ArrayList())
        binding!!.worldList.adapter = worldListAdapter

        loadUserWorlds()

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.debug(tag, "$tag():onDestroyView()")
        // Removes the refresh listener before dropping the binding, so a swipe can no longer start
        // a load for a view that is gone.
        if (binding != null) {
            binding!!.swipeRefresh.setOnRefreshListener(null)
            binding = null
        }
        for (pendingCall in pendingCalls) {
            pendingCall?.cancel()
        }
        pendingCalls.clear()
        loading = false
    }

    /**
     * Appends the sections to the adapter in index order, no matter which response arrived first.
     * For example, if section 0 holds a header and 3 worlds and section 2 holds a header and 2
     * worlds, the adapter gains 8 rows: the uploaded group first, then the list group.
     */
    fun showWorlds() {
        if (binding == null) return
        val cWorlds: ArrayList<Any> = ArrayList()
        for (section in sections) {
            cWorlds.addAll(section)
        }
        val worldListAdapter = binding!!.worldList.adapter as UserProfileWorldListAdapter
        // Uses addAll, so the rows add to what is already there; loadUserWorlds clears the items
        // before each load starts.
        worldListAdapter.items.addAll(cWorlds)
        worldListAdapter.refresh()
        loading = false
        binding!!.swipeRefresh.isRefreshing = false
        // Shows the empty text only when no section contributed any row.
        binding!!.emptyText.visibility = (if (cWorlds.isEmpty()) View.VISIBLE else View.GONE)
    }

    /**
     * Resets the shared state (the finished-list count, every section and the adapter rows) before
     * starting the call chain. That way a reload never mixes new results with old ones.
     */
    fun loadUserWorlds() {
        if (loading || binding == null) {
            return
        } else {
            loading = true
        }

        completedLists = 0
        for (section in sections) {
            section.clear()
        }
        val worldListAdapter = binding!!.worldList.adapter as UserProfileWorldListAdapter
        worldListAdapter.items.clear()
        worldListAdapter.refresh()
        binding!!.swipeRefresh.isRefreshing = true
        binding!!.emptyText.visibility = View.GONE
        // Looks up the profile user first. The value this call returns is tracked in pendingCalls
        // through let, so it can be cancelled along with the others.
        WorldsApi2.instance.getUserWorlds(userId!!) { user: User? ->
            if (user != null) {
                val userId = user.id
                val releaseStatus: String
                // The user whose profile is open sees every release status of their own worlds;
                // anyone else sees only "public" worlds.
                releaseStatus = if (userId == MainActivity.currentUser?.id) {
                    "all"
                } else {
                    "public"
                }
                val getUserWorldsCall: Call<ArrayList<World>> = ViewFinder.searchWorlds(
                    ApiClient.worlds,
                    null,
                    releaseStatus,
                    null,
                    false,
                    null,
                    this.userId,
                    0,
                    0
                )
                getUserWorldsCall.enqueue(object : Callback<ArrayList<World>> {
                    override fun onResponse(
                        call: Call<ArrayList<World>>,
                        response: Response<ArrayList<World>>
                    ) {
                        AppLogger.debug(tag, "$tag():loadUserUploadedWorlds():VRCAPI.worlds.getWorlds(userId=${this@UserProfileWorldsFragment.userId}):onResponse()")

                        val subtitle: String
                        if (!response.raw().isSuccessful ||
                            response.body().isNullOrEmpty()
                        ) {
                            // continue anyway
                        } else {
                            // reversed() copies the list in reverse, and asReversed() gives a
                            // reversed view of that copy, so the worlds keep the order in which
                            // the server returned them.
                            val responseReversed: List<World> = response.body()!!.reversed().asReversed()

                            subtitle = MessageFormat.format(
                                NativeAndroidLayerApplication.getCurrent().context.getString(2131952501),
                                user.name
                            )
                            val worlds: ArrayList<CollapsibleWorld> = ArrayList()
                            for (world in responseReversed) {
                                worlds.add(CollapsibleWorld(world))
                            }
                            // The header goes into section 0 first, followed by the same
                            // CollapsibleWorld objects, so the header row sits directly above its
                            // worlds.
                            sections[0].add(CollapsibleWorldHeader(subtitle, worlds))
                            sections[0].addAll(worlds)
                        }

                        // The favorite lists load only after this response, whether it succeeded
                        // or was empty, so section 0 is always filled before the list callbacks
                        // can call showWorlds.
                        loadUserFavoriteWorldLists(this@UserProfileWorldsFragment, user)
                    }

                    override fun onFailure(call: Call<ArrayList<World>>, t: Throwable) {
                        AppLogger.error(tag, "$tag():loadUserUploadedWorlds():VRCAPI.worlds.getWorlds(userId=${user.id}):onFailure()", t)

                        loadUserFavoriteWorldLists(this@UserProfileWorldsFragment, user)
                    }
                })
                // Tracked so that onDestroyView can cancel the search if the view goes away first.
                pendingCalls.add(getUserWorldsCall)
            } else {
                showWorlds()
            }
        }.let { pendingCalls.add(it) }
    }
    companion object {
        /**
         * Kept in the companion object and handed the fragment explicitly; being inside the class,
         * it can still read and write the fragment's private fields.
         */
        private fun loadUserFavoriteWorldLists(
            fragment: UserProfileWorldsFragment,
            user: User
        ) {
            // Holds user.flagged, with null treated as false. It is used only to decide whether
            // lists with "friends" visibility are loaded.
            val currentUser = user.flagged ?: false
            // Compares the profile owner with the signed-in user; if they are the same person,
            // every list is loaded whatever its visibility.
            val isCurrentUser = user.id == MainActivity.currentUser?.id
            val getFavoriteLists: Call<FavoriteListsResponse> =
                ApiClient.favorites.getFavoriteListsOfTypeForUser(
                    "world",
                    fragment.userId!!
                )
            getFavoriteLists.enqueue(object : Callback<FavoriteListsResponse> {
                override fun onResponse(
                    call: Call<FavoriteListsResponse>,
                    response: Response<FavoriteListsResponse>
                ) {
                    AppLogger.debug(fragment.tag, "${fragment.tag}():loadUserFavoriteWorldLists():VRCAPI.favorites.getFavoriteListsOfTypeForUser(ownerId=${user.id}):onResponse()")
                    // On an unsuccessful response, shows whatever section 0 already holds, and the
                    // favorite groups stay empty.
                    if (!response.raw().isSuccessful) {
                        fragment.showWorlds()
                        return
                    }
                    val losResponse = response.body() ?: return fragment.showWorlds()
                    AppLogger.debug(
                        fragment.tag,
                        StringBuilder().run {
                            append("Total lists: ")
                                .append(losResponse.lists.size)
                                .append(" (includes all visibilities)")
                                .toString()
                        }
                    )
                    // With no lists, no per-list callback would ever raise the count, so the
                    // results must be shown here.
                    if (losResponse.lists.isEmpty()) {
                        fragment.showWorlds()
                        return
                    }
                    // Must be set before any per-list callback can run, since each one compares
                    // completedLists with this total.
                    fragment.totalLists = losResponse.lists.size
                    while (fragment.sections.size <= losResponse.lists.size) {
                        fragment.sections.add(ArrayList())
                    }
                    // Because && binds tighter than ||, the test reads: own profile, or a "public"
                    // list, or a "friends" list when flagged. For example, a "private" list on
                    // someone else's profile takes the else branch and counts as finished at once.
                    losResponse.lists.forEachIndexed { index: Int, list: FavoriteList ->
                        if (isCurrentUser ||
                            list.visibility == "public" ||
                            list.visibility == "friends" && currentUser
                        ) {
                            AppLogger.debug(fragment.tag, "Loading list: ${list.name}")

                            val getFavoritesOfTypeForUser: Call<FavoritesResponse> =
                                ApiClient.favorites.getFavoritesOfTypeByListNameForUser(
                                    "world",
                                    list.id,
                                    user.id!!
                                )
                            getFavoritesOfTypeForUser.enqueue(object :
                                Callback<FavoritesResponse> {
                                override fun onResponse(
                                    call: Call<FavoritesResponse>,
                                    response: Response<FavoritesResponse>
                                ) {
                                    AppLogger.debug(fragment.tag, "${fragment.tag}():loadUserFavoriteWorldLists():VRCAPI.favorites.getFavoriteListsOfTypeForUser(ownerId=${user.id}):onResponse():VRCAPI.favorites.getFavoritesOfTypeByListNameForUser(list=$list, ownerId=${user.id}):onResponse()")

                                    // An unsuccessful or empty response adds nothing for this
                                    // list, but it still counts toward completion below.
                                    if (response.raw().isSuccessful && response.body() != null) {
                                        val gfrResponse = response.body()!!
                                        val gfr: ArrayList<World> = ArrayList()
                                        for (i in gfrResponse.items) {
                                            val world = i.world
                                            // A favorite is dropped only when its world is null,
                                            // or when its name and authorName are both "???" and
                                            // visits is 0.
                                            if (world != null && (world.name != "???" || world.authorName != "???" || world.visits != 0)) {
                                                gfr.add(world)
                                            }
                                        }
                                        // The same double reversal as for uploaded worlds, so the
                                        // favorites keep the order in which the server returned
                                        // them.
                                        val gfrReversed: List<World> = gfr.reversed().asReversed()
                                        AppLogger.debug(
                                            fragment.tag,
                                            "Favorites in this list: ${gfrReversed.size}"
                                        )
                                        if (!gfrReversed.isEmpty()) {
                                            val collapsibleWorlds: ArrayList<CollapsibleWorld> =
                                                ArrayList()
                                            for (world in gfrReversed) {
                                                collapsibleWorlds.add(CollapsibleWorld(world))
                                            }
                                            // Writing into slot index + 1 keeps each list in its
                                            // server position after section 0, even when list
                                            // responses arrive out of order.
                                            fragment.sections[index + 1].add(
                                                CollapsibleWorldHeader(
                                                    list.name,
                                                    collapsibleWorlds
                                                )
                                            )
                                            fragment.sections[index + 1].addAll(collapsibleWorlds)
                                        }
                                    }

                                    // The last callback to finish, whichever one it is, brings
                                    // completedLists up to totalLists and triggers showWorlds. For
                                    // example, with 3 lists, the third completion shows the
                                    // results.
                                    fragment.completedLists += 1
                                    if (fragment.binding != null && fragment.completedLists >= fragment.totalLists) {
                                        fragment.showWorlds()
                                    }
                                }

                                override fun onFailure(
                                    call: Call<FavoritesResponse>,
                                    t: Throwable
                                ) {
                                    AppLogger.error(
                                        fragment.tag,
                                        "${fragment.tag}():loadUserFavoriteWorldLists():VRCAPI.favorites.getFavoriteListsOfTypeForUser(ownerId=${user.id}):onResponse():VRCAPI.favorites.getFavoritesOfTypeByListNameForUser(list=$list, ownerId=${user.id}):onFailure()",
                                        t
                                    )

                                    // A failed list counts as finished, so one error does not keep
                                    // the results from ever being shown.
                                    fragment.completedLists += 1
                                    if (fragment.binding != null && fragment.completedLists >= fragment.totalLists) {
                                        fragment.showWorlds()
                                    }
                                }
                            })
                        } else {
                            // A list the viewer may not see is counted as done right away, without
                            // any request, so the total can still be reached.
                            fragment.completedLists += 1
                            if (fragment.binding != null && fragment.completedLists >= fragment.totalLists) {
                                fragment.showWorlds()
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<FavoriteListsResponse>, t: Throwable) {
                    AppLogger.error(
                        fragment.tag,
                        "${fragment.tag}():loadUserFavoriteWorldLists():VRCAPI.favorites.getFavoriteListsOfTypeForUser(ownerId=${user.id}):onFailure()",
                        t
                    )
                    // If the lists cannot be fetched at all, only the uploaded worlds already in
                    // section 0 are shown.
                    fragment.showWorlds()
                }
            })
            // Only this request is tracked for cancellation; the requests for each list are not
            // added to pendingCalls.
            fragment.pendingCalls.add(getFavoriteLists)
        }
    }

    /**
     * Ignored once the binding has been released, because the list view no longer exists.
     */
    override fun scrollToTop() {
        if (binding == null) return
        binding!!.worldList.b0(0)
    }
}
