/*
 * Deferred action that starts loading Discord friends and reports to the stored listener.
 */
package app.emoji

class FriendLoadAction(
    private val listener: DiscordFriendsLoadedCallback
) : () -> Unit {
    override fun invoke() {
        FriendManager.loadDiscordFriends(listener)
    }
}
