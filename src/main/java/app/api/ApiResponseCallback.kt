package app.api

import callbacks.ResultCallback
import retrofit2.Callback

/**
 * A user's answer handed on: callback gets the body of a successful response, or null when the call
 * failed; userId (whose data was asked for) is only held.
 */
class ApiResponseCallback<T>(@JvmField val userId: String, callback: (T?) -> Unit) : Callback<T> by ResultCallback(callback)
