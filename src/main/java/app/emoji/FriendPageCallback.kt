/*
 * Appends a page of friend users to the shared list, then either requests the next page or reports
 * success to the sync action.
 */
package app.emoji

import com.lannetec.app.api.data.users.User

class FriendPageCallback(
    private val limit: Int,
    private val offset: Int,
    private val callback: FriendSyncAction
) : (ArrayList<User>?) -> Unit {
    override fun invoke(p1: ArrayList<User>?) {
        if (p1 != null) {
            FriendManager.userFriends.addAll(p1)
            if (limit < FriendManager.discordFriendIds.size) {
                // request the next page
                val newOffset = offset + 1000
                FriendManager.loadDiscordFriendsPage(newOffset, callback)
            } else {
                callback(true)
            }
        } else {
            // A null page reports false and adds nothing.
            callback(false)
        }
    }
}
