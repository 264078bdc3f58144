/*
 * Builds home-feed rows of world thumbnails for one page of a named feed collection. buildFeedRows
 * inflates a fixed set of row views by calling onCreateView directly and returns them at once. It
 * then fills them when the async feed request answers, two worlds per row. On success it clears
 * the loading flag on the linked HomeFeedFragment, so a caller must set homeFeed before the
 * response arrives for that handshake to work.
 */
package com.lannetec.app.ui.sections.home.worlds

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import app.api.ApiClients
import app.auth.CurrentUserHolder
import com.lannetec.app.R
import com.lannetec.app.api.data.feed.Feed
import com.lannetec.app.ui.sections.home.feed.HomeFeedFragment
import app.files.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * rowTitle is shown only on the first row of page 0, collectionName picks the feed, and pageIndex
 * is sent as the page number.
 */
class PaginatedWorldGridFragment(
    private val rowTitle: String?,
    private val collectionName: String,
    var pageIndex: Int = 0

) : Fragment() {
    val logTag = "PaginatedWorldGridFragment"
    /**
     * With 20 worlds per page and 2 per row, each call builds 20 / 2 = 10 rows.
     */
    private val pageSize = 20
    var homeFeed: HomeFeedFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.debug(logTag, "onCreateView()")
        val rootView: View = inflater.inflate(R.layout.paginated_world_grid, container, false)
        // Every row gets the title text here, but the callback below makes it visible only for the
        // first row of page 0.
        val title = rootView.findViewById<AppCompatTextView>(R.id.row_title)!!
        title.text = rowTitle
        return rootView
    }

    /**
     * The returned rows start empty, and grid adapters are set later on the main thread by the
     * Retrofit callback.
     */
    fun buildFeedRows(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ArrayList<View> {
        Logger.debug(logTag, "toFeedItem()")

        val rows = ArrayList<View>()
        val rowCount = pageSize / 2

        for (i in 0 until rowCount) {
            rows.add(onCreateView(inflater, container, savedInstanceState))
        }

        // A signed-in user gets the authenticated variant of the same collection request.
        val getSocialFeedCollection = if (CurrentUserHolder.currentUser != null)
            ApiClients.feedApi.getSocialFeedCollectionAuth(collectionName, pageIndex)
        else ApiClients.feedApi.getSocialFeedCollection(collectionName, pageIndex)

        getSocialFeedCollection.enqueue(object : Callback<Feed> {
            override fun onFailure(call: Call<Feed>, t: Throwable) {
                Log.e(logTag, "Failed to get worlds", t)
            }

            override fun onResponse(
                call: Call<Feed>,
                response: Response<Feed>
            ) {
                Logger.debug(logTag, "toFeedItem():VRCAPI.feed.getSocialFeedCollection():onResponse()")

                // Non-2xx responses are logged and dropped, leaving the rows empty.
                if (!response.raw().isSuccessful) {
                    Logger.debug(
                        logTag,
                        "Response was not successful for VRCAPI.feed.getSocialFeedCollection()"
                    )
                    return
                }
                val feed = response.body()
                if (feed == null) return
                val feedItems = feed.items ?: return
                Logger.debug(logTag, "Loaded " + feedItems.size + " worlds")

                //Transform worlds into rows with 2 worlds per row.
                val chunked = feedItems.chunked(2)

                for ((i, chunk) in chunked.withIndex()) {
                    val row = rows[i]
                    if (row == null) continue
                    val gridView = row.findViewById<GridView>(R.id.worlds_grid)!!

                    // Only the very first row of the whole feed shows the collection title.
                    if (pageIndex == 0 && i == 0) {
                        val rowTitle = row.findViewById<TextView>(R.id.row_title)!!
                        rowTitle.visibility = View.VISIBLE
                        rowTitle.text = this@PaginatedWorldGridFragment.rowTitle
                    }
                    gridView.adapter = WorldGridAdapter(chunk)
                }

                // Tell the home feed that more worlds have loaded
                if (homeFeed != null) {
                    // isLoadingMore is reset only here. The failure, unsuccessful-response and
                    // missing-body paths return earlier and leave it untouched.
                    Logger.debug(homeFeed!!.logTag, "More worlds loaded")
                    homeFeed!!.isLoadingMore = false
                }
            }
        })

        return rows
    }
}
