package app.events

import okhttp3.ResponseBody
import subscription.ActiveRetryHandler

// API_KIND selects what gap holds: 0 a callback, 1 a list of strings, else a retry handler
internal class SwitchingResultCallback(val API_KIND: Int, val gap: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (API_KIND) {
            0 -> (gap as (ResponseBody?) -> Unit).invoke(value as ResponseBody?)
            1 -> {
                // Kind 1 appends each value; a null value fails the String cast.
                val arrayList = gap as ArrayList<String>
                arrayList.add(value as String)
            }
            else -> {
                // The handler only learns whether value is non-null; a non-null value that is not
                // an ArrayList throws at the cast.
                val activeRetryHandler = gap as ActiveRetryHandler?
                activeRetryHandler?.invoke(value as ArrayList<*>? != null)
            }
        }
    }
}
