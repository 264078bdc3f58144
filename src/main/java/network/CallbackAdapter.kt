package network

import callbacks.ResultCallback
import retrofit2.Callback

/**
 * Retrofit answers chosen by kind; its one site is kind 5, the subscription eligibility: callback
 * gets the body of a successful response, or null when the call failed.
 */
class CallbackAdapter<T>(@JvmField val kind: Int, callback: (T?) -> Unit) : Callback<T> by ResultCallback(callback)
