package responses

import android.util.Log
import app.helpers.getErrorMessage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that hands a successful response's body to [callback], and null when the
 * request fails. [kind] names the request in the log (4: one saved invite message).
 */
class ResponseCallback<T>(
    private val kind: Int,
    private val callback: (T?) -> Unit
) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            callback(response.body())
        } else {
            Log.e(TAG, "Request $kind failed: " + getErrorMessage(response.errorBody()))
            callback(null)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        Log.e(TAG, "Request $kind failed", t)
        callback(null)
    }

    companion object {
        private const val TAG = "ResponseCallback"
    }
}
