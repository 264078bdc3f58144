/*
 * Holds the events feature's shared lookups and network calls: category display strings, a parser
 * for combined event ids, and Retrofit requests that change, list or fetch group calendar entries.
 * Each request is enqueued asynchronously and answers through the caller's callback;
 * fetchGroupCalendarEntry also returns its Call. setGroupCalendarEntry and fetchGroupCalendarEntry
 * log failures under TAG and report them as false or null. awaitResult turns such a callback-style
 * fetch into a suspend call.
 */
package app.events

import android.util.Log
import app.api.ApiClients
import app.files.Logger
import app.helpers.getErrorMessage
import app.base.BaseManager
import app.util.futures.EventsCallback
import com.lannetec.app.R
import com.lannetec.app.api.data.events.CalendarEntry
import com.lannetec.app.api.data.events.EventQuery
import com.lannetec.app.api.data.events.FollowEvent
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "EventManager"

object EventManager : BaseManager(0) {

    /**
     * Maps API category keys to display strings, with the empty key standing for all categories;
     * "film_and_media" and "film_media" share one resource, as do "performances" and
     * "performance", and an unlisted key gives null from get.
     */
    val categories = mapOf(
        "" to R.string.category_all,
        "music" to R.string.category_music,
        "gaming" to R.string.category_gaming,
        "hangout" to R.string.category_hangout,
        "exploration" to R.string.category_exploration,
        "avatars" to R.string.category_avatars,
        "film_and_media" to R.string.category_film_media,
        "film_media" to R.string.category_film_media,
        "dance" to R.string.category_dance,
        "roleplaying" to R.string.category_roleplaying,
        "performances" to R.string.category_performances,
        "performance" to R.string.category_performances,
        "wellness" to R.string.category_wellness,
        "arts" to R.string.category_arts,
        "education" to R.string.category_education,
        "other" to R.string.category_other
    )

    // Suspends until the fetch reports an event query, resuming with its results
    suspend inline fun awaitResult(
        crossinline fetch: ((EventQuery?) -> Unit) -> Unit
    ) = suspendCancellableCoroutine<List<CalendarEntry>> { cont ->
        fetch { cont.resume(it?.results ?: emptyList()) }
    }

    /**
     * Sends FollowEvent(add) to add the entry when add is true and remove it otherwise; the
     * callback gets true only for a successful HTTP status, and false for an error status or a
     * transport failure.
     */
    fun setGroupCalendarEntry(
        callback: (Boolean) -> Unit,
        groupId: String,
        eventId: String,
        add: Boolean
    ) {
        val data = ApiClients.eventsApi.addOrRemoveGroupCalendarEntry(groupId, eventId, FollowEvent(add))
        data.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                if (response.raw().isSuccessful) {
                    Logger.info(TAG, "Successfully " + (if (add) "added" else "removed") + " action calendar entry " + eventId + " for group " + groupId)
                    callback(true)
                } else {
                    val msg = "Failed to " + (if (add) "add" else "remove") + " group calendar entry: " + getErrorMessage(response.errorBody())
                    Log.e(TAG, msg, null)
                    callback(false)
                }
            }

            override fun onFailure(call: Call<Any?>, throwable: Throwable) {
                val msg = "Failed to " + (if (add) "add" else "remove") + " group calendar entry"
                Log.e(TAG, msg, throwable)
                callback(false)
            }
        })
    }

    /**
     * The "event:" prefix is optional, so "event:a,b" and "a,b" both give ("a", "b"); null or
     * empty input, or a part count other than two such as "a,b,c", returns null, while empty parts
     * are kept.
     */
    fun parseEventId(eventId: String?): Pair<String, String>? {
        if (eventId.isNullOrEmpty()) return null
        val parts = eventId.removePrefix("event:").split(",")
        if (parts.size != 2) return null
        return Pair(parts[0], parts[1])
    }

    /**
     * Asks for the group's entries from offset with a fixed 100 as the other argument; results go
     * through EventsCallback to the possibly null callback.
     */
    fun fetchGroupCalendarEntries(offset: Int, callback: ((EventQuery?) -> Unit)?, groupId: String) {
        ApiClients.eventsApi.getGroupCalendarEntries(groupId, 100, offset).enqueue(EventsCallback(callback))
    }

    /**
     * Returns the enqueued Call so the caller can cancel it; the callback gets the body on
     * success, which may be null, and null on any failure.
     */
    fun fetchGroupCalendarEntry(callback: (CalendarEntry?) -> Unit, groupId: String, eventId: String): Call<CalendarEntry> {
        val data = ApiClients.eventsApi.getGroupCalendarEntryById(groupId, eventId)
        data.enqueue(object : Callback<CalendarEntry> {
            override fun onResponse(call: Call<CalendarEntry>, response: Response<CalendarEntry>) {
                if (response.raw().isSuccessful) {
                    val body = response.body()
                    Logger.info(TAG, "Retrieved calendar entry " + eventId + " for group " + groupId)
                    callback(body)
                } else {
                    Log.e(TAG, "Failed to get group calendar entry by ID: " + getErrorMessage(response.errorBody()), null)
                    callback(null)
                }
            }

            override fun onFailure(call: Call<CalendarEntry>, throwable: Throwable) {
                Log.e(TAG, "Failed to get group calendar entry by ID", throwable)
                callback(null)
            }
        })
        return data
    }

    /**
     * Every field is nullable with a null default, so a parser can start empty and fill fields one
     * at a time through copy.
     */
    public data class ICalendarEvent(
        val uid: String? = null,
        val summary: String? = null,
        val timestamp: String? = null,
        val location: String? = null,
        val description: String? = null,
        val imageUrl: Any? = null,
        val dateStart: String? = null,
        val dateStartMillis: Long? = null,
        val dateEnd: String? = null,
        val dateEndMillis: Long? = null
    )
}
