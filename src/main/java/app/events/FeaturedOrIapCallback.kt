/*
 * Serves two unrelated Retrofit requests behind one callback type, and API_KIND picks the branch
 * on every call. Both kinds log and deliver null on a transport failure or a non-2xx status. Kind
 * 0 casts the body to EventQuery, sorts its results in place by start time when there are at least
 * two, and delivers it. The other kind casts the body to a list and delivers its element only when
 * there is exactly one.
 */
package app.events

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import app.files.Logger
import app.helpers.getErrorMessage
import app.init.PlatformHelper
import com.lannetec.app.api.data.events.EventQuery

// API_KIND 0 handles featured calendar entries, any other value the IPS items on sale
internal class FeaturedOrIapCallback(private val API_KIND: Int, private val callback: (Any?) -> Unit) : Callback<Any?> {
    override fun onFailure(apiCall: Call<Any?>, th: Throwable) {
        when (API_KIND) {
            0 -> {
                Log.e("EventManager", "Failed to get featured calendar entries", th)
                callback(null)
            }
            else -> {
                PlatformHelper.logError("Failed to fetch IPS items on sale: ", th.message, "message", "IAPManager", th)
                callback(null)
            }
        }
    }

    override fun onResponse(apiCall: Call<Any?>, response: Response<Any?>) {
        when (API_KIND) {
            0 -> {
                val callback: (Any?) -> Unit = callback
                if (response.raw().isSuccessful) {
                    // Kind 0 needs the request's body type to be EventQuery; a null body passes
                    // this cast and reaches the else branch below.
                    val body: EventQuery? = response.body() as EventQuery?
                    if (body != null) {
                        Logger.info("EventManager", "Retrieved " + body.totalCount + " featured events, has next: " + body.hasNext)
                        val results = body.results
                        if (results.size > 1) {
                            results.sortWith(FeaturedEntriesComparator())
                        }
                        callback(body)
                    } else {
                        Log.e("EventManager", "Search result is null", null)
                        callback(null)
                    }
                } else {
                    Log.e("EventManager", "Failed to get featured calendar entries: " + getErrorMessage(response.errorBody()), null)
                    callback(null)
                }
            }
            else -> {
                val callback1: (Any?) -> Unit = callback
                if (response.raw().isSuccessful) {
                    val body1: ArrayList<*>? = response.body() as ArrayList<*>?
                    if (body1 == null || body1.isEmpty()) {
                        Log.w("IAPManager", "Failed to fetch IPS items on sale: response body is null or empty", null)
                        callback1(null)
                    } else if (body1.size == 1) {
                        Logger.info("IAPManager", "Found a single IPS item on sale")
                        callback1(body1[0])
                    } else {
                        Log.w("IAPManager", "Multiple IPS items found!", null)
                        callback1(null)
                    }
                } else {
                    // Here the log carries the HTTP status message rather than the parsed error
                    // body that kind 0 logs.
                    PlatformHelper.logError("Failed to fetch IPS items on sale: ", response.message(), "message", "IAPManager", null)
                    callback1(null)
                }
            }
        }
    }
}
