package callbacks

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit answers chosen by kind; argument appears only in log text. Kind 2: an event search;
 * callback gets the body of a successful response, or null when the call failed.
 */
class ResponseCallback<T>(@JvmField val argument: String, @JvmField val kind: Int, @JvmField val callback: (T?) -> Unit) :
    Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (kind) {
            2 -> callback(if (response.isSuccessful) response.body() else null)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        when (kind) {
            2 -> {
                Log.e("EventManager", "Failed to search calendar entries for '$argument'", t)
                callback(null)
            }
        }
    }
}
