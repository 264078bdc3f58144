/*
 * Shows paged group search results with pull-to-refresh and loading on scroll. search() resets
 * state for a new non-empty term or a reset, then requests pageSize results at the current offset
 * and enqueues the call. A successful response appends groups through the adapter, advances offset
 * by pageSize and sends an analytics event with the term, the first term seen and their
 * similarity. Scrolling to the bottom after a page has loaded calls search() with defaults to
 * fetch the next page. Every enqueued call is kept so clearResults and onDestroyView can cancel
 * it, and callbacks return early for cancelled calls.
 */
package com.lannetec.app.ui.sections.search.groups

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AmplitudeWrapper
import app.api.ApiClients
import com.lannetec.app.R
import com.lannetec.app.api.data.groups.Group
import com.lannetec.app.core.NativeAndroidLayerApplication
import scrolling.ScrollToTopAware
import databinding.FragmentGroupListBinding
import app.files.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.callbacks2.SystemServiceLocator
import app.media.TextSimilarity

class GroupListFragment : Fragment(), ScrollToTopAware {
    
    private val logTag = "GroupListFragment"
    /**
     * Present only between onCreateView and onDestroyView; callbacks check it before touching
     * views.
     */
    private var binding: FragmentGroupListBinding? = null
    /**
     * One entry is added per search and the list is emptied only when calls are cancelled.
     */
    private val calls = ArrayList<Call<ArrayList<Group>>?>()
    private val pageSize = 25
    /**
     * Results requested so far, advanced by pageSize after each successful response and reset to 0
     * by clearResults; the scroll listener pages only when it is above 0.
     */
    private var offset = 0
    private var searchCount = 0
    /**
     * Set from the query of the first logged response and never reset by clearResults.
     */
    private var initialSearchTerm = ""
    var query = ""
    /**
     * Created with the fragment rather than the view, so loaded results survive view recreation.
     */
    private val adapter = GroupListAdapter()
    private var isLoading = false
    
    //region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Logger.debug(logTag, "onCreateView()")
        
        // onDestroyView nulls the binding, so each new view gets a fresh binding and listeners.
        if (binding == null) {
            binding = FragmentGroupListBinding.bind(
                inflater.inflate(R.layout.fragment_group_list, container, false))
            
            binding!!.groupList.adapter = adapter
            binding!!.groupList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding!!.groupList.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false at the bottom; search() with no arguments
                    // keeps the current query and loads from the current offset.
                    if (!isLoading && !view.canScrollVertically(1) && offset > 0) {
                        // reached the bottom with results already loaded: fetch the next page
                        search()
                    }
                }
            })
            
            binding!!.swipeRefresh.setOnRefreshListener {
                // reset makes search clear the results and restart from offset 0 with the current
                // query.
                search(null, query, true)
            }
        }
        
        return binding?.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(logTag, "onDestroyView()")
        binding?.swipeRefresh?.setOnRefreshListener(null)
        binding = null
        // Cancelled calls return early in their callbacks, so isLoading is reset here for the next
        // view to page.
        calls.forEach { it?.cancel() }
        calls.clear()
        isLoading = false
    }
    //endregion
    
    //region ScrollToTopAware
    override fun scrollToTop() {
        // Does nothing while no view exists.
        val binding = binding ?: return
        binding.groupList.scrollToPosition(0)
    }
    //endregion
    
    //region Data Management
    fun clearResults() {
        Logger.debug(logTag, "clear()")
        calls.forEach { it?.cancel() }
        calls.clear()
        isLoading = false
        // Clearing query means a later search() without a term stops at the blank check.
        offset = 0
        query = ""
        adapter.clearGroups()
    }
    
    fun search(placeholder: String? = null, query: String = "", reset: Boolean = false) {
        Logger.debug(logTag, "search($query)")
        
        // adjust search term
        if (query != this.query && query.count() > 0) {
            clearResults()
            this.query = query
        } else if (reset) {
            clearResults()
            this.query = query
        }
        
        // Reached after clearResults with no new term, where the refresh spinner must still be
        // stopped.
        if (this.query.count() == 0) {
            // exit (stop loading) if blank
            binding?.swipeRefresh?.isRefreshing = false
            return
        }
        
        // exec call
        isLoading = true
        // Example: pageSize 25 and offset 50 request results 50 to 74.
        val call = ApiClients.groupApi.groupSearch(this.query, pageSize, offset)
        call.enqueue(object : Callback<ArrayList<Group>>{
            override fun onResponse(
                call: Call<ArrayList<Group>>,
                response: Response<ArrayList<Group>>,
            ) {
                // Returns without resetting isLoading; the cancelling method has already reset it.
                if (call.isCanceled) return
                Logger.debug(logTag, "search($query):VRCAPI.group.groupSearch(query=${this@GroupListFragment.query}):onResponse()")
                // Only a successful HTTP status moves offset forward; other statuses just stop
                // loading.
                if (response.raw().isSuccessful) {
                    // A missing body or view adds nothing, yet offset still advances below.
                    response.body()?.let { if (binding != null) {
                        Logger.debug(logTag, "Loaded ${it.count()} groups")
                        adapter.addGroups(it)
                        // The empty text shows when the list is empty after merging, e.g. a first
                        // page with 0 groups.
                        binding!!.emptyText.visibility = if (adapter.itemCount > 0) View.GONE else View.VISIBLE
                        
                        // callback to amplitude
                        val areaStr = "group"
                        val stypeStr = "Relevance,title,tags,description,author"
                        val invokeStr = "Search"
                        val comLabsStr = false
                        // Computed before initialSearchTerm is set, so the first event sends "" as
                        // similarity while later events compare the query against the first term.
                        val simil = initialSearchTerm.count() > 0
                        val similarity =
                            if (simil) TextSimilarity.similarity(this@GroupListFragment.query, initialSearchTerm).toString()
                            else ""
                        if (searchCount == 0) {
                            initialSearchTerm = this@GroupListFragment.query
                        }
                        // searchCount is read before its increment, so the first event reports 0.
                        AmplitudeWrapper.trackEvent(
                            30,
                            mapOf(
                                Pair(
                                    AmplitudeWrapper.EventProperty.SEARCHTERM,
                                    this@GroupListFragment.query),
                                Pair(
                                    AmplitudeWrapper.EventProperty.SEARCHAREA,
                                    areaStr),
                                Pair(
                                    AmplitudeWrapper.EventProperty.SEARCHTYPE,
                                    stypeStr),
                                Pair(
                                    AmplitudeWrapper.EventProperty.SEARCHTERMINITIAL,
                                    initialSearchTerm),
                                Pair(
                                    AmplitudeWrapper.EventProperty.SEARCHCOUNT,
                                    searchCount.toString()),
                                Pair(
                                    AmplitudeWrapper.EventProperty.SEARCHTERMSIMILARITY,
                                    similarity),
                                Pair(
                                    AmplitudeWrapper.EventProperty.SEARCHINVOKEDFROM,
                                    invokeStr),
                                Pair(
                                    AmplitudeWrapper.EventProperty.COMMUNITYLABSENABLED,
                                    comLabsStr)))
                        searchCount += 1
                    }}
                    // Applied to any successful status, whether or not groups were added.
                    offset += pageSize
                }
                isLoading = false
                binding?.swipeRefresh?.isRefreshing = false
            }
            
            override fun onFailure(call: Call<ArrayList<Group>>, t: Throwable) {
                // Cancelled calls fail silently.
                if (call.isCanceled) return
                SystemServiceLocator.showToast(
                    NativeAndroidLayerApplication.instance.context,
                    R.string.failed_vrc_generic,
                    Toast.LENGTH_SHORT,
                    NativeAndroidLayerApplication.instance.context)
                Log.e(
                    logTag, """
                        search($query):VRCAPI.group.groupSearch(query=${this@GroupListFragment.query}):onFailure()
                    """.trimIndent().replace("\n", " "), t)
                // offset is unchanged on failure, so the next scroll retries the same page.
                isLoading = false
                binding?.swipeRefresh?.isRefreshing = false
            }
        })
        
        // keep track of the call so it can be cancelled
        calls.add(call)
    }
    //endregion
    
    companion object
}
