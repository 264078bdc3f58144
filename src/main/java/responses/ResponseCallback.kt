package responses

import callbacks.ResultCallback
import retrofit2.Callback

/**
 * Retrofit answers chosen by kind; its one site is kind 4, a saved invite message read back:
 * callback gets the body of a successful response, or null when the call failed.
 */
class ResponseCallback<T>(@JvmField val kind: Int, callback: (T?) -> Unit) : Callback<T> by ResultCallback(callback)
