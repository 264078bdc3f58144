package callbacks

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that hands the body of a successful response to onResult, and null for an
 * unsuccessful response or a failed request.
 */
class ResultCallback<T>(private val onResult: (T?) -> Unit) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        onResult(if (response.isSuccessful) response.body() else null)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        Log.w("ResultCallback", "Request failed: " + call.request().url, t)
        onResult(null)
    }
}
