/*
 * Turns a calendar-entry response into an EventQuery, or null, for the caller's callback. A
 * transport failure, a non-2xx status or an empty body is logged and ends in null. With no current
 * user, the results are sorted in place by start time and delivered. Otherwise the body goes on to
 * GroupManager, whose reply GroupFilterCallback uses to filter this same EventQuery before calling
 * back.
 */
package app.events

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import app.auth.CurrentUserHolder
import app.files.Logger
import app.group.GroupManager
import app.helpers.getErrorMessage
import com.lannetec.app.api.data.events.EventQuery

internal class CalendarEntriesCallback(private val callback: (EventQuery?) -> Unit) : Callback<EventQuery?> {
    override fun onFailure(call: Call<EventQuery?>, th: Throwable) {
        Log.e("EventManager", "Failed to get calendar entries", th)
        callback(null)
    }

    override fun onResponse(apiCall: Call<EventQuery?>, response: Response<EventQuery?>) {
        val callback: (EventQuery?) -> Unit = callback
        // isSuccessful on the raw OkHttp response is true only for status codes 200 to 299.
        if (!response.raw().isSuccessful) {
            Log.e("EventManager", "Failed to search calendar entries: " + getErrorMessage(response.errorBody()), null)
            callback(null)
            return
        }
        val body = response.body()
        if (body == null) {
            Log.e("EventManager", "Search result is null", null)
            callback(null)
            return
        }
        val currentUser = CurrentUserHolder.currentUser
        if (currentUser == null) {
            Logger.info("EventManager", "Retrieved " + body.totalCount + " results")
            val results = body.results
            // Only this signed-out path sorts, because GroupFilterCallback passes the entries on
            // in the order it received them.
            if (results.size > 1) {
                results.sortWith(SearchResultsStartComparator())
            }
            callback(body)
            return
        }
        // With a signed-in user the results are filtered by the user's groups first
        val id: String = currentUser?.id ?: ""
        GroupManager.fetchUserGroups(GroupFilterCallback(body, callback), id)
    }
}
