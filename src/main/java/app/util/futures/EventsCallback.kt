package app.util.futures

import android.util.Log
import app.files.Logger
import app.helpers.getErrorMessage
import com.lannetec.app.api.data.events.EventQuery
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for a page of calendar entries: hands the page to [callback], or null when the
 * request fails. A null callback drops the result.
 */
class EventsCallback(private val callback: ((EventQuery?) -> Unit)?) : Callback<EventQuery> {
    override fun onResponse(call: Call<EventQuery>, response: Response<EventQuery>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            Logger.info("EventManager", "Retrieved " + body.totalCount + " calendar entries, has next: " + body.hasNext)
            callback?.invoke(body)
        } else {
            Log.e("EventManager", "Failed to get calendar entries: " + getErrorMessage(response.errorBody()))
            callback?.invoke(null)
        }
    }

    override fun onFailure(call: Call<EventQuery>, t: Throwable) {
        Log.e("EventManager", "Failed to get calendar entries", t)
        callback?.invoke(null)
    }
}
