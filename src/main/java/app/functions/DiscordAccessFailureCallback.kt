package app.functions

import app.emoji.DiscordFriendsLoadedCallback
import app.emoji.FriendManager

/**
 * Answers to a Discord access-token fetch, chosen by kind. Kind 2: with a fresh token the Discord
 * friends are loaded and reported to the target; without one the target gets false.
 */
class DiscordAccessFailureCallback(@JvmField val kind: Int, @JvmField val target: Any) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        when (kind) {
            2 -> {
                val loaded = target as DiscordFriendsLoadedCallback
                if (ok) FriendManager.loadDiscordFriends(loaded) else loaded(false)
            }
        }
    }
}
