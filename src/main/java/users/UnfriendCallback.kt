package users

/**
 * Hands the outcome of an unfriend request (true when the friendship was removed) to the caller's
 * callback.
 */
class UnfriendCallback(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(removed: Boolean) = callback(removed)
}
