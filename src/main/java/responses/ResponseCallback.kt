package responses

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit answers chosen by kind. Kind 4: a saved invite message read back; callback gets the
 * body of a successful response, or null when the call failed.
 */
class ResponseCallback<T>(@JvmField val kind: Int, @JvmField val callback: (T?) -> Unit) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (kind) {
            4 -> callback(if (response.isSuccessful) response.body() else null)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        when (kind) {
            4 -> {
                Log.e("InviteManager", "Failed to get invite message", t)
                callback(null)
            }
        }
    }
}
