package app.dispatch2

import callbacks.ResultCallback
import retrofit2.Callback

/**
 * Retrofit answers chosen by kind; its one site is kind 1, the pending store transactions: callback
 * gets the body of a successful response, or null when the call failed.
 */
class PendingTransactionsCallback<T>(@JvmField val kind: Int, callback: (T?) -> Unit) : Callback<T> by ResultCallback(callback)
