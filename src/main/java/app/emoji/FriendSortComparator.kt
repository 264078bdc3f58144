/*
 * Orders friends by their Discord friend's sort order, which depends on whether the friend has a
 * non-empty id.
 */
package app.emoji

import com.lannetec.app.api.data.friends.Friend

class FriendSortComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Each element must be a Friend, and anything else fails this cast.
        val friend1 = o1 as Friend
        val friend1SortOrder = friend1.discordFriend?.let {
            it.discordSortOrder(!friend1.id.isNullOrEmpty())
        }
        val friend2 = o2 as Friend
        val friend2SortOrder = friend2.discordFriend?.let {
            it.discordSortOrder(!friend2.id.isNullOrEmpty())
        }

        // compareValues treats null as smallest, so friends without a Discord friend sort before
        // those with one.
        return compareValues(friend1SortOrder, friend2SortOrder)
    }
}
