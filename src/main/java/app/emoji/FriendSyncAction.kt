/*
 * Builds the merged friend list once Discord friends have loaded. It links each distinct VR user
 * to its Discord friend, drops users already in the online or offline lists, adds Discord-only
 * friends and tags each entry with a Discord activity. It then sorts the list, records an
 * analytics event and forwards the flag.
 */
package app.emoji

import analytics.AmplitudeWrapper
import com.lannetec.app.api.data.discord.DiscordFriend
import com.lannetec.app.api.data.friends.Friend

class FriendSyncAction(
    private val payload: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val vrFriends = FriendManager.userFriends.distinctBy { it.id }
        // The additions and removals below act on the list returned by
        // FriendManager.discordFriends.
        val syncedFriends = FriendManager.discordFriends

        vrFriends.forEach { user ->
            val friend = Friend.fromUser(user)
            // Matched by the user's discordId, and null when no Discord friend has that id.
            friend.discordFriend = FriendManager.allDiscordFriends().find { it.id == user.discordId }
            syncedFriends.add(friend)
        }

        val onlineFriendIds = FriendManager.onlineFriends.map { it.id }
        val offlineFriendIds = FriendManager.offlineFriends.map { it.id }
        val allFriendIds = onlineFriendIds + offlineFriendIds

        // Runs before Discord-only friends are added, so this id check never removes those
        // entries.
        syncedFriends.removeAll { allFriendIds.contains(it.id) }

        val discordFriends = FriendManager.allDiscordFriends().distinctBy { it.id }

        discordFriends.forEach { discordFriend ->
            val isVrFriend = vrFriends.any { it.discordId == discordFriend.id }
            val isFriendAlreadySynced = syncedFriends.any { it.discordFriend?.id == discordFriend.id }
            if (!isVrFriend && !isFriendAlreadySynced) {
                syncedFriends.add(Friend.fromDiscordSDK(discordFriend))
            }
        }

        syncedFriends.forEach {
            // The lists are checked in order, so an id found in both the playing and elsewhere
            // lists gets ONLINE_PLAYING_GAME, and no match gives UNKNOWN.
            it.discordFriend?.activity = when {
                FriendManager.discordOnlinePlayingGame.any { discord -> discord.id == it.discordFriend?.id } ->
                    DiscordFriend.DiscordActivity.ONLINE_PLAYING_GAME
                FriendManager.discordOnlineElsewhere.any { discord -> discord.id == it.discordFriend?.id } ->
                    DiscordFriend.DiscordActivity.ONLINE_ELSEWHERE
                FriendManager.discordOffline.any { discord -> discord.id == it.discordFriend?.id } ->
                    DiscordFriend.DiscordActivity.OFFLINE
                else -> DiscordFriend.DiscordActivity.UNKNOWN
            }
        }

        if (syncedFriends.size > 1) {
            syncedFriends.sortWith(FriendSortComparator<Any?>())
        }

        AmplitudeWrapper.trackEvent(96)
        // The incoming flag is passed on unchanged, even when it is false and the merge still ran.
        payload(p1)
    }
}
