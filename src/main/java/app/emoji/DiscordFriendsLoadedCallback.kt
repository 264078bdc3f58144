/*
 * Ends a friend-list refresh: logs the Discord friend count, clears the updating flag, notifies
 * each non-null listener, then passes true to the wrapped callback whatever ok holds.
 */
package app.emoji

import app.files.Logger

class DiscordFriendsLoadedCallback(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        Logger.info("FriendManager", "Got ${FriendManager.discordFriends.size} discord friends")
        // Cleared before the listeners run, so a listener can start a new refresh.
        FriendManager.isUpdating = false
        Logger.info("FriendManager", "Friend list update complete!")

        // Copy to avoid concurrent modification while notifying listeners
        var listeners = FriendManager.listeners.toList()
        Logger.info("FriendManager", "Dispatching friends fetched to ${listeners.size} listeners")
        listeners.forEach { it?.onFriendListUpdated() }

        callback(true)
    }
}
