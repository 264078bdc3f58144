/*
 * Runs a paged event search and shows the results through EventListAdapter. search either starts a
 * query, clearing old results when the term is new and non-empty or a refresh forces it, or
 * continues the current one, then requests one page of pageSize entries at the current offset.
 * Each request stays in pendingRequests until its callback runs, so clearResults and onDestroyView
 * can cancel it. The isLoading flag, shared by the scroll listener, the refresh listener and the
 * callback, keeps a second page request from starting while one is in flight.
 */
package com.lannetec.app.ui.sections.search.events

import analytics.AmplitudeWrapper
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
import app.api.ApiClients
import callbacks.ResponseCallback
import com.lannetec.app.api.data.events.CalendarEntry
import com.lannetec.app.api.data.events.EventQuery
import app.databinding.ConstraintListBinding
import app.files.Logger
import retrofit2.Call
import scrolling.ScrollToTopAware
import app.callbacks2.Analytics
import app.media.TextSimilarity
import androidx.viewbinding.ViewBindings

class EventListFragment : Fragment(), ScrollToTopAware {

    private val tag = "EventListFragment"

    private val adapter = EventListAdapter()
    /**
     * Calls still in flight; clearResults and onDestroyView cancel and forget all of them.
     */
    private val pendingRequests = ArrayList<Call<*>?>()
    private val pageSize = 25

    /**
     * Count of loaded pages, sent as SEARCHCOUNT and used to decide when initialQuery is recorded.
     */
    private var pageIndex = 0
    /**
     * Paging offset for the server; it steps by pageSize after every loaded page, e.g. 0, 25, 50.
     */
    private var offset = 0
    /**
     * Current search term; while it is empty, search returns without sending a request.
     */
    var query = ""
    private var initialQuery = ""
    private var category: String? = null

    private var isLoading = false
    private var binding : ConstraintListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.log(tag, "onCreateView()")
        // onDestroyView sets the binding to null, so a non-null value means the view already
        // exists and is returned as is.
        if (binding != null) {
            return binding!!.root
        }

        // Inflate the layout and look up its required child views
        val view = inflater.inflate(2131558485, container, false)
        // missingId holds the id being looked up at each step, so the exception below names the
        // first view that was not found.
        var missingId = 2131362280
        val recyclerView = ViewBindings.findChildViewById(view, 2131362280) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131362920
            val contentView = ViewBindings.findChildViewById(view, 2131362920) as TextView?
            if (contentView != null) {
                missingId = 2131363319
                val refreshLayout = ViewBindings.findChildViewById(view, 2131363319) as SwipeRefreshLayout?
                if (refreshLayout != null) {
                    binding = ConstraintListBinding(view as ConstraintLayout, recyclerView, contentView, refreshLayout, 0)

                    Analytics.track(AmplitudeWrapper.EventProperty.PAGENAME, "search", 65)

                    binding!!.recyclerView.adapter = this.adapter

                    val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    binding!!.recyclerView.layoutManager = layoutManager

                    val listener = object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            if (!isLoading) {
                                // Loads the next page once the list cannot scroll further down;
                                // offset > 0 means a page has already arrived. Passing an empty
                                // term keeps the current one, since search replaces this.query
                                // only for a new non-empty term or a clear.
                                if (!recyclerView.canScrollVertically(1) && offset > 0) {
                                    search(category, "", false)
                                }
                            }
                        }
                    }
                    binding!!.recyclerView.addOnScrollListener(listener)

                    binding!!.refreshLayout.setOnRefreshListener {
                        if (!isLoading) {
                            search(category, query, true)
                        } else {
                            // A load is already running, so the refresh gesture ends at once
                            // without a new request.
                            binding!!.refreshLayout.isRefreshing = false
                        }
                    }

                    return binding!!.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(tag, "onDestroyView()")

        binding?.let {
            it.refreshLayout.setOnRefreshListener(null)
            binding = null
        }

        // A cancelled call's callback, if it runs, sees isCanceled and returns before touching the
        // view.
        for (call in this.pendingRequests) {
            call?.cancel()
        }
        this.pendingRequests.clear()
        this.isLoading = false
    }

    fun clearResults() {
        Logger.log(tag, "clear()")
        for (call in this.pendingRequests) {
            call?.cancel()
        }
        this.pendingRequests.clear()
        this.isLoading = false
        this.offset = 0
        this.query = ""
        this.adapter.clearEvents()
    }

    fun search(category: String?, query: String, clear: Boolean) {
        Logger.log(tag, "search($category, $query, $clear)")
        this.category = category
        // A new non-empty term restarts from offset 0; an empty term with clear false keeps paging
        // the current one. With clear true the term is replaced even by an empty one, which then
        // stops below.
        if (!query.equals(this.query) && query.length > 0) {
            clearResults()
            this.query = query
        } else if (clear) {
            clearResults()
            this.query = query
        }

        if (this.query.isEmpty()) {
            binding?.refreshLayout?.isRefreshing = false
            return
        }

        this.isLoading = true

        val api = ApiClients.eventsApi
        val call = api.searchCalendarEntries(
            this.query, category,
            null, null, null,
            this.pageSize, this.offset
        )
        this.pendingRequests.add(call)
        call.enqueue(ResponseCallback(this.query, 2) cb@{ data: EventQuery? ->
            this.pendingRequests.remove(call)
            // Cancelled calls leave isLoading to whoever cancelled them; clearResults and
            // onDestroyView both reset it.
            if (call.isCanceled) return@cb

            Logger.log(tag, "search($category, $query):EventManager.searchCalendarEntries(searchTerm=${this@EventListFragment.query})")
            // A null binding means the view is gone, so results are dropped; isLoading below still
            // updates.
            if (data != null && binding != null) {
                val r = "Loaded ${data.results.size} events for query '${this@EventListFragment.query}' at offset ${this@EventListFragment.offset}"
                Logger.log(tag, r)

                var filtered : List<CalendarEntry>

                // Results are filtered again here by a case-insensitive category match, so a page
                // can add fewer rows than pageSize.
                if (this.category != null && !this.category!!.isEmpty()) {
                    val matching = ArrayList<CalendarEntry>()
                    for (event in data.results) {
                        if (event.category.equals(this.category, ignoreCase = true)) {
                            matching.add(event)
                        }
                    }
                    filtered = matching
                } else {
                    filtered = data.results
                }

                Logger.log(tag, "Filtered results to ${filtered.size} events for category '${this.category}'")
                val events = ArrayList(filtered)
                this.adapter.addEvents(events)

                // The content text is shown only when the list is still empty after this page.
                binding!!.contentView.visibility = if (this.adapter.itemCount > 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                // Similarity to the stored initial term; empty while no initial term has been
                // stored yet.
                val initial = if (this.initialQuery.isNotEmpty()) {
                    TextSimilarity.similarity(this@EventListFragment.query, this.initialQuery).toString()
                } else {
                    ""
                }

                // Only while pageIndex is 0 does the current term become the initial term.
                if (this.pageIndex == 0) this.initialQuery = this@EventListFragment.query
                val properties = arrayOf(
                    Pair(AmplitudeWrapper.EventProperty.SEARCHTERM, this@EventListFragment.query),
                    Pair(AmplitudeWrapper.EventProperty.SEARCHAREA, "event"),
                    Pair(
                        AmplitudeWrapper.EventProperty.SEARCHTYPE,
                        "Relevance,title,tags,description,author"
                    ),
                    Pair(AmplitudeWrapper.EventProperty.SEARCHTERMINITIAL, this.initialQuery),
                    Pair(AmplitudeWrapper.EventProperty.SEARCHCOUNT, this.pageIndex.toString()),
                    Pair(AmplitudeWrapper.EventProperty.SEARCHTERMSIMILARITY, initial),
                    Pair(AmplitudeWrapper.EventProperty.SEARCHINVOKEDFROM, "Search"),
                    Pair(
                        AmplitudeWrapper.EventProperty.COMMUNITYLABSENABLED,
                        false
                    )
                )
                val event = mapOf(*properties)
                AmplitudeWrapper.trackEvent(30, event)
                ++this.pageIndex
                // Offset steps by the requested page size, not by the filtered count, e.g. from 0
                // to 25 even if only 3 rows passed the filter.
                this.offset += this.pageSize
            }
            // Reset even when data is null or the view is gone, so a later scroll or refresh can
            // start another request.
            this.isLoading = false
            binding?.let { it.refreshLayout.isRefreshing = false }
        })
    }

    override fun scrollToTop() {
        // Without a binding there is no list to scroll.
        val b = binding ?: return
        b.recyclerView.smoothScrollToPosition(0)
    }

    companion object
}
