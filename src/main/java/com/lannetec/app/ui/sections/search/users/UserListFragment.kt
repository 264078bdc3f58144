/*
 * Shows a paged user search. search() requests the current query at the current offset, and its
 * callback appends the results to the adapter's list, advances offset by one page and clears the
 * loading flag. Reaching the bottom of the list calls search() with default arguments for the next
 * page, while a new query or a pull-to-refresh first clears the list and cancels pending requests.
 * Each request is kept in calls so clearing or destroying the view can cancel it.
 */
package com.lannetec.app.ui.sections.search.users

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
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lannetec.app.R
import app.api.ApiClients
import app.callbacks2.SystemServiceLocator
import app.databinding.ConstraintListBinding
import app.files.Logger
import app.media.TextSimilarity
import androidx.viewbinding.ViewBindings
import com.lannetec.app.api.data.users.UserSearchResult
import com.lannetec.app.core.NativeAndroidLayerApplication
import scrolling.ScrollToTopAware

class UserListFragment : Fragment(), ScrollToTopAware {

    companion object {
        const val TAG = "UserListFragment"
    }

    val logTag = TAG


    val adapter = UserListAdapter()

    /**
     * Query currently being paged; while it is empty, search() makes no request.
     */
    var query = ""
    /**
     * resultPage never returns to 0 in this class, so this is set once per fragment instance and
     * later queries are compared against it.
     */
    var initialQuery = ""

    /**
     * True while a request is in flight; the scroll listener starts no new page until it is false.
     */
    private var loading = false

    /**
     * Every issued request is kept so onDestroyView can cancel any still pending. The list only
     * grows until then or until the results are cleared.
     */
    private val calls = ArrayList<Call<ArrayList<UserSearchResult>>?>()

    private val page_size = 25
    /**
     * Offset of the next page to request; it grows by page_size after each successful HTTP
     * response, giving 0, 25, 50, and only clearResults sets it back to 0.
     */
    private var offset = 0

    /**
     * Counts pages delivered to a live view; sent to analytics as the search count.
     */
    private var resultPage = 0

    private var binding: ConstraintListBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {

        Logger.log(logTag, "onCreateView()")

        // A binding kept from an earlier call is reused as is; onDestroyView sets it to null, so
        // after that a fresh layout is inflated.
        if (binding != null) return binding?.layout!!

        val view = inflater.inflate(R.layout.constraint_list, container, false)

        // Look up the required child views; the first missing one is reported below
        var id = R.id.content_view
        val contentView = ViewBindings.findChildViewById(view, id) as TextView?
        if (contentView != null) {
            id = R.id.refresh_layout
            val refreshLayout = ViewBindings.findChildViewById(view, id) as SwipeRefreshLayout?
            if (refreshLayout != null) {
                id = R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById(view, id) as RecyclerView?
                if (recyclerView != null) {

                    binding = ConstraintListBinding(contentView, view as ConstraintLayout, recyclerView, refreshLayout)

                    recyclerView.adapter = adapter
                    binding?.recyclerView?.layoutManager =
                            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

                    binding?.recyclerView?.addOnScrollListener(object :
                        RecyclerView.OnScrollListener() {

                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                            // canScrollVertically(1) is false once the list is at its end; offset
                            // > 0 means a first page has already been answered, so an empty or
                            // just-cleared search never triggers paging.
                            if (!loading && !recyclerView.canScrollVertically(1) && offset > 0) search()
                        }
                    })

                    binding?.refreshLayout?.setOnRefreshListener {

                        // With an empty query and clear set, search() clears the list, leaves
                        // query empty and returns at the empty check, so a pull-to-refresh empties
                        // the results and stops the spinner without a new request.
                        search("","", true)
                    }

                    return binding?.layout!!
                }
            }
        }

        // Reached only when a lookup returned null; id still holds that view's ID.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(logTag, "onDestroyView()")

        if (binding != null) {
            binding?.refreshLayout?.setOnRefreshListener(null)
            binding = null
        }

        // Pending requests are cancelled; their onFailure returns early on isCanceled, so no toast
        // appears.
        calls.forEach { call ->

            call?.cancel()
        }
        calls.clear()
        // A cancelled call skips its callback, so paging is unblocked here.
        loading = false
    }

    /**
     * Pending requests are cancelled first so a reply for the old query cannot be appended after
     * the reset; the size is read before clear() so the removal notice covers every old row.
     */
    private fun clearResults() {
        Logger.log(logTag, "clear()")

        calls.forEach { pending -> pending?.cancel() }
        calls.clear()

        offset = 0
        query = ""

        Logger.log(adapter.tag, "clearUsers()")
        val size = adapter.users.size
        adapter.users.clear()
        adapter.notifyItemRangeRemoved(0, size)
    }

    /**
     * A non-empty query that differs from the current one resets the list; clear resets with the
     * given query, even an empty one; with default arguments the current query is kept and the
     * page at offset is fetched.
     */
    fun search(search_area: String? = null, search_query: String = "", clear: Boolean = false) {

        Logger.log(logTag, "search($search_query)")

        if (!search_query.equals(this@UserListFragment.query) && search_query.isNotEmpty()) {
            clearResults()
            query = search_query
        } else if (clear) {
            clearResults()
            query = search_query
        }

        if (query.isEmpty()) {
            binding?.refreshLayout?.isRefreshing = false
            return
        }

        // Set before enqueue so scrolling during the request cannot start a duplicate page.
        loading = true

        val call = ApiClients
                .userApi
                .searchUsers(query, "relevance", false, page_size, offset)
                .apply {
                    enqueue(
                        object : Callback<
                                ArrayList<UserSearchResult>> {

                            override fun onFailure(
                                    call: Call<ArrayList<UserSearchResult>>,
                                    throwable: Throwable
                            ) {
                                // Cancelled calls skip the toast and every state change below.
                                if (call.isCanceled) return

                                SystemServiceLocator.showToast(
                                        NativeAndroidLayerApplication
                                                .ApplicationAccessor.instance.mainActivity,
                                        R.string.network_request_failed_toast,
                                        Toast.LENGTH_SHORT,
                                        NativeAndroidLayerApplication
                                                .ApplicationAccessor.instance.mainActivity)

                                Log.e(logTag, "search($search_query):VRCAPI.group.searchUsers(query=$query):onFailure()", throwable)

                                loading = false
                                if (binding != null) binding?.refreshLayout?.isRefreshing = false
                            }

                            override fun onResponse(
                                    call: Call<ArrayList<UserSearchResult>>,
                                    response: Response<ArrayList<UserSearchResult>>
                            ) {
                                Logger.log(logTag, "search($search_query):VRCAPI.group.searchUsers(query=$query):onResponse()")

                                // Only a 2xx status advances offset; after any other status the
                                // same page is requested again next time.
                                if (response.raw().isSuccessful) {

                                    val users = response.body()

                                    // A null body, or a view already gone, leaves the list
                                    // untouched, but offset still advances past this page.
                                    if (users != null && binding != null) {

                                        Logger.log(adapter.tag, "addUsers()")
                                        adapter.users.addAll(users)
                                        // The insert starts at the old size: with 25 rows and 25
                                        // new ones, rows 25 to 49 are announced.
                                        adapter.notifyItemRangeInserted(adapter.users.size - users.size, users.size)

                                        // The content view is shown only when the search has
                                        // produced no rows at all.
                                        binding?.contentView?.visibility = if (adapter.users.size > 0) View.GONE else View.VISIBLE

                                        // Computed before initialQuery is set, so the very first
                                        // page reports an empty similarity.
                                        val query_similarity = if (initialQuery.isNotEmpty())
                                                TextSimilarity.similarity(query, initialQuery) .toString()
                                                else "";

                                        if (resultPage == 0) {
                                            initialQuery = query
                                        }



                                        AmplitudeWrapper
                                            .trackEvent(
                                                30,
                                                mapOf(

                                                    AmplitudeWrapper.EventProperty.SEARCHTERM to query,
                                                    AmplitudeWrapper.EventProperty.SEARCHAREA to "user",
                                                    AmplitudeWrapper.EventProperty.SEARCHTYPE to  "Relevance,title,tags,description,author",
                                                    AmplitudeWrapper.EventProperty.SEARCHTERMINITIAL to initialQuery,
                                                    AmplitudeWrapper.EventProperty.SEARCHCOUNT to resultPage.toString(),
                                                    AmplitudeWrapper.EventProperty.SEARCHTERMSIMILARITY to query_similarity,
                                                    AmplitudeWrapper.EventProperty.SEARCHINVOKEDFROM to "Search",
                                                    AmplitudeWrapper.EventProperty.COMMUNITYLABSENABLED to false))


                                      resultPage++


                                    }
                                    offset += page_size
                                }
                                loading = false
                                if (binding != null)
                                    binding?.refreshLayout?.isRefreshing = false
                            }
                        }
                    )
                }

        // Kept after enqueue so clearResults and onDestroyView can cancel it.
        calls.add(call)
    }

    override fun scrollToTop() {
        if (binding != null)
            binding?.recyclerView?.smoothScrollToPosition(0)
    }

}
