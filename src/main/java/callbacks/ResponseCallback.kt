package callbacks

import retrofit2.Callback

/**
 * Retrofit answers chosen by kind; argument (the search text) is only held. Its one site is kind
 * 2, an event search: callback gets the body of a successful response, or null when the call
 * failed.
 */
class ResponseCallback<T>(@JvmField val argument: String, @JvmField val kind: Int, callback: (T?) -> Unit) :
    Callback<T> by ResultCallback(callback)
