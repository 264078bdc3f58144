package callbacks

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit answers chosen by kind. Kind 4 (the account upgrade's start): callback learns whether
 * the request succeeded; a failed call counts as not.
 */
class CallbackAdapter<T>(@JvmField val kind: Int, private val callback: (Boolean) -> Unit) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (kind) {
            4 -> callback(response.isSuccessful)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        when (kind) {
            4 -> callback(false)
        }
    }
}
