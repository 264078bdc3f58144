package app.sync

/**
 * Told when the step it waits on fails.
 */
interface ErrorListener<T> {
    fun onError()
}
