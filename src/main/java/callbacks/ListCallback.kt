package callbacks

import android.util.Log
import app.helpers.getErrorMessage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that adds a successful response's items to [list] and hands the list to
 * [callback]. A failed or empty response leaves the list as it was; the callback still gets it.
 * [kind] names the request in the log (1: the saved invite messages).
 */
class ListCallback<T>(
    private val list: ArrayList<T>,
    private val kind: Int,
    private val callback: (ArrayList<T>) -> Unit
) : Callback<ArrayList<T>> {
    override fun onResponse(call: Call<ArrayList<T>>, response: Response<ArrayList<T>>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            list.addAll(body)
        } else {
            Log.e(TAG, "Request $kind failed: " + getErrorMessage(response.errorBody()))
        }
        callback(list)
    }

    override fun onFailure(call: Call<ArrayList<T>>, t: Throwable) {
        Log.e(TAG, "Request $kind failed", t)
        callback(list)
    }

    companion object {
        private const val TAG = "ListCallback"
    }
}
