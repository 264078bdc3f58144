/*
 * Post-processes one of two asynchronous results, where kind sets the meaning of first, second and
 * the callback's argument. For kind 0 the result is a group list, first is the user id and second
 * a group name, and the callback gets true only if a group with exactly that name is in the list.
 * For other kinds the result is a favorite, first a World and second the target favorite list. A
 * non-null favorite is stored in WorldManager's favorite cache before the callback receives it,
 * and null is passed through.
 */
package app.group

import android.util.Log
import app.files.Logger
import app.group.GroupManager.Companion.TAG
import zenbetra.WorldManager
import unnamed.WorldFavoriteList
import com.lannetec.app.api.data.favorites.Favorite
import com.lannetec.app.api.data.groups.Group
import com.lannetec.app.api.data.worlds.World
import java.io.Serializable

// Dispatches on kind: 0 checks group membership by group name, any other value handles a favorite moved to another list.
class MembershipOrFavoriteCallback(
    private val first: Serializable?,
    private val second: Serializable?,
    private val callback: (Any?) -> Unit,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // group membership check by name
                val groups = result as ArrayList<Group>?
                val callback = callback
                // first is cast before the null check, so it must be a String even when the list
                // is null.
                val userId = first as String

                if (groups != null) {
                    val groupName = second as String
                    // Names are compared with ==, so matching is exact and case-sensitive.
                    val isMember = groups.any { it.name == groupName }

                    if (isMember) {
                        Logger.info(TAG, "Checking group membership: userId=$userId is a member of groupName=$groupName")
                        callback(true)
                    } else {
                        val errorMessage = "Failed to find group membership: userId=$userId is not a member of groupName=$groupName"
                        Log.e(TAG, errorMessage)
                        callback(false)
                    }
                } else {
                    val errorMessage = "Failed to find group membership: groups is null for userId=$userId"
                    Log.e(TAG, errorMessage)
                    callback(false)
                }
            }
            else -> {
                // favorite moved to a new list
                val favorite = result as Favorite?
                val callback = callback

                if (favorite != null) {
                    val worldObj = first as World
                    val newFavoriteList = second as WorldFavoriteList
                    Logger.info(WorldManager.TAG, "Successfully moved favorite for world id: ${worldObj.id} to list: ${newFavoriteList.name}")
                    // Caching comes before the callback, so code run by the callback already sees
                    // the moved favorite.
                    WorldManager.favoriteCache.store(favorite)
                    callback(favorite)
                } else {
                    Log.e(WorldManager.TAG, "Failed to move favorite: could not add to new list")
                    callback(null)
                }
            }
        }
    }
}
