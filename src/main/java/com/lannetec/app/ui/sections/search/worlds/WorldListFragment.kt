/*
 * Pages world search results from the worlds API into a two-column grid, with pull-to-refresh and
 * infinite scroll. The query, offset and loading flag are shared by the scroll listener, the
 * refresh listener and the Retrofit callbacks. A new or forced query clears the adapter, and each
 * request asks for pageSize worlds at offset. Only a successful, non-stale response advances
 * offset by pageSize. Callbacks may arrive after the view is gone, so every view access checks
 * binding, and onDestroyView cancels outstanding calls; each page that is added also sends a
 * search analytics event.
 */
package com.lannetec.app.ui.sections.search.worlds

import app.files.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import analytics.AmplitudeWrapper
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiClients
import com.lannetec.app.databinding.WorldListFragmentBinding
import app.media.TextSimilarity
import androidx.viewbinding.ViewBindings
import app.callbacks2.SystemServiceLocator
import com.lannetec.app.R
import com.lannetec.app.api.data.worlds.World
import com.lannetec.app.core.NativeAndroidLayerApplication
import scrolling.ScrollToTopAware

class WorldListFragment : Fragment(), ScrollToTopAware {
    private val logTag = "WorldListFragment"
    private var initialQuery = ""

    companion object
    /**
     * Sent as n, and also the step offset grows by after each successful page, e.g. 0, 26, 52.
     */
    private val pageSize = 26
    private var binding: WorldListFragmentBinding? = null
    private val adapter = WorldListAdapter()
    private var offset: Int = 0
    var query: String = ""
    /**
     * True from the moment a request is enqueued until its response or failure is handled, which
     * stops the scroll listener from firing a second page request.
     */
    private var isLoading: Boolean = false
    /**
     * Counts pages added since this fragment was created; clearResults does not reset it, so it
     * keeps growing across queries.
     */
    private var pageCount: Int = 0
    private var searchArea: String? = null

    private val calls = java.util.ArrayList<Call<*>?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.debug(logTag, "onCreateView()")

        // If a binding still exists, its root is returned and no views or listeners are set up
        // again.
        if (binding != null)
            return binding!!.root

        val rootView: View = inflater.inflate(R.layout.world_list_fragment, container, false)
        // Id of the first required view that could not be found
        var missingId = R.id.empty_text
        val emptyText = ViewBindings.findChildViewById(rootView, R.id.empty_text) as TextView?
        if (emptyText != null) {
            missingId = R.id.swipe_refresh
            val swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh) as SwipeRefreshLayout?
            if (swipeRefresh != null) {
                missingId = R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view) as RecyclerView?
                if (recyclerView != null) {
                    binding = WorldListFragmentBinding(
                        emptyText,
                        (rootView as ConstraintLayout),
                        recyclerView,
                        swipeRefresh
                    )
                    recyclerView.adapter = adapter
                    // Set layout manager to use grid
                    binding!!.recyclerView.layoutManager = GridLayoutManager(context, 2)
                    val listener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            if (!isLoading && !recyclerView.canScrollVertically(1))
                            {
                                // offset stays 0 until a first page arrives, so a list that has
                                // not loaded yet never pages. An empty query with forceClear false
                                // keeps the stored query and offset, so the request continues
                                // where the last page ended.
                                if (offset > 0)
                                    search(null, "", false); // Loads the next page of the current query
                            }
                        }
                    }
                    binding!!.recyclerView.addOnScrollListener(listener)
                    // A refresh empties the list and requests the current query again from offset 0.
                    binding!!.swipeRefresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener({ search(searchArea, query, true) }))
                    return binding!!.root
                }
            }
        }
        // Reached only when one of the three lookups returned null; the message names that view's
        // resource id.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(logTag, "onDestroyView()")

        if (binding != null) {
            // The refresh listener is detached before the binding is dropped; later callbacks then
            // see binding null and skip all view updates.
            binding!!.swipeRefresh.setOnRefreshListener(null)
            binding = null
        }

        // Cancelled calls report through onFailure with isCanceled true, which suppresses the
        // error toast.
        for (call in calls) {
            call?.cancel()
        }
        calls.clear()
    }

    /**
     * Resets offset and query and removes every item, notifying the removed range so the grid
     * updates; pageCount and initialQuery are left untouched.
     */
    fun clearResults() {
        Logger.debug(logTag, "clear()")
        offset = 0
        query = ""
        Logger.debug(adapter.logTag, "clearWorlds()")
        val size = adapter.worlds.size
        adapter.worlds.clear()
        adapter.notifyItemRangeRemoved(0, size)
    }

    fun search(searchArea: String?, query: String, forceClear: Boolean) {
        Logger.debug(logTag, "search($query)")
        this.searchArea = searchArea
        // A different non-empty query starts over from offset 0, while an empty one continues the
        // stored query. forceClear clears and stores the given query even if it is equal or empty.
        // Example: with 'cat' stored at offset 26, search(null, 'dog', false) asks for 'dog' at 0,
        // while search(null, '', false) asks for 'cat' at 26.
        if ((query != this.query) && (query.isNotEmpty())) {
            clearResults()
            this.query = query
        }
        else if (forceClear) {
            clearResults()
            this.query = query
        }

        // With no query nothing is requested, and only the refresh spinner is stopped.
        if (this.query.isEmpty()) {
            if (binding == null)
                return
            binding!!.swipeRefresh.isRefreshing = false
            return
        }

        isLoading = true
        // The query and offset of this request are captured so onResponse can tell whether they
        // are still current.
        val requestQuery = this.query
        val requestOffset = offset
        val call: Call<ArrayList<World>> = ApiClients.worldsApi.getWorlds(
            search = this.query,
            n = pageSize, offset = offset
        )

        call.enqueue(object : Callback<ArrayList<World>> {
            override fun onFailure(call: Call<ArrayList<World>>, throwable: Throwable) {
                // A call cancelled in onDestroyView did not fail, so it shows no toast.
                if (!call.isCanceled) SystemServiceLocator.showToast(
                    NativeAndroidLayerApplication.ApplicationAccessor.getInstance().mainActivity,
                    R.string.came_error,
                    0,
                    NativeAndroidLayerApplication.ApplicationAccessor.getInstance().mainActivity
                )

                Log.e(logTag, "search($query):VRCAPI.getWorlds.getWorlds(query=${this@WorldListFragment.query}):onFailure()", throwable)
                // offset is not advanced on failure, so the next scroll to the bottom retries the
                // same page.
                isLoading = false
                if (binding == null)
                    return
                binding!!.swipeRefresh.isRefreshing = false
            }

            override fun onResponse(call: Call<ArrayList<World>>, response: Response<ArrayList<World>>)
            {
                Logger.debug(logTag, "search($query):VRCAPI.worlds.getWorlds(query=${this@WorldListFragment.query}):onResponse()")

                // A response for a query or offset that has since been replaced is ignored.
                if ((requestQuery != this@WorldListFragment.query) || (requestOffset != offset))
                    return

                // Stale responses have already returned without touching isLoading or the spinner,
                // which belong to the request that replaced them.
                if (response.isSuccessful)
                {
                    val worlds = response.body()
                    if ((worlds != null) && (binding != null)) {
                        Logger.debug(adapter.logTag, "addWorlds()")
                        adapter.worlds.addAll(worlds)
                        // The start index is the size after adding minus the added count, e.g. 26
                        // existing plus 26 new gives the inserted range 26..51.
                        adapter.notifyItemRangeInserted(adapter.worlds.size - worlds.size, worlds.size)
                        binding!!.emptyText.visibility = if (adapter.getItemCount() > 0) View.GONE else View.VISIBLE

                        // Analytics
                        val termSimilarity = if (initialQuery.isNotEmpty()) TextSimilarity.similarity(this@WorldListFragment.query, initialQuery).toString() else ""

                        // initialQuery is set only on the first page counted since the fragment
                        // was created; later queries are compared against it.
                        if (pageCount == 0)
                            initialQuery = this@WorldListFragment.query

                        val analyticsParams = mapOf(
                            Pair(AmplitudeWrapper.EventProperty.SEARCHTERM, this@WorldListFragment.query),
                            Pair(AmplitudeWrapper.EventProperty.SEARCHAREA, "world"),
                            Pair(AmplitudeWrapper.EventProperty.SEARCHTYPE, "Relevance,title,tags,description,author"),
                            Pair(AmplitudeWrapper.EventProperty.SEARCHTERMINITIAL, initialQuery),
                            Pair(AmplitudeWrapper.EventProperty.SEARCHCOUNT, pageCount.toString()),
                            Pair(AmplitudeWrapper.EventProperty.SEARCHTERMSIMILARITY, termSimilarity),
                            Pair(AmplitudeWrapper.EventProperty.SEARCHINVOKEDFROM, "Search"),
                            Pair(AmplitudeWrapper.EventProperty.COMMUNITYLABSENABLED, false),
                        )
                        AmplitudeWrapper.trackEvent(30, analyticsParams)
                        pageCount++
                    }
                    // offset advances on any successful response, even if the body was null or the
                    // view was gone and no items were added.
                    offset += pageSize
                }
                isLoading = false
                if (binding == null)
                    return
                binding!!.swipeRefresh.isRefreshing = false
            }
        })

        calls.add(call)
    }

    override fun scrollToTop() {
        if (binding == null)
            return
        binding!!.recyclerView.smoothScrollToPosition(0)
    }
}
