package app.emoji

/**
 * Listener interface for friend list updates
 */
interface FriendListListener {
    /**
     * Called before the caches are cleared.
     */
    fun onFriendListUpdating()
    /**
     * Called once the whole chain, including the Discord step, has finished.
     */
    fun onFriendListUpdated()
}
