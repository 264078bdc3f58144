package callbacks

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that hands the body of a successful response to onResult, and null for an
 * unsuccessful response or a failed request. The kind form (kind 1) instead tells onAnswer whether
 * the response was successful and whether the request failed.
 */
class ResultCallback<T>(private val onResult: (T?) -> Unit) : Callback<T> {
    private var onAnswer: ((Boolean, Boolean) -> Unit)? = null

    constructor(kind: Int, onAnswer: (Boolean, Boolean) -> Unit) : this({}) {
        this.onAnswer = onAnswer
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val answer = onAnswer
        if (answer != null) answer(response.isSuccessful, false) else onResult(if (response.isSuccessful) response.body() else null)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        Log.w("ResultCallback", "Request failed: " + call.request().url, t)
        onAnswer?.invoke(false, true) ?: onResult(null)
    }
}
