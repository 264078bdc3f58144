/*
 * Second step of moving a world favorite, run once removal from the old list has answered. A null
 * response logs an error and reports null to the caller. Otherwise WorldManager.addFavorite adds
 * the same world to newListType, and MembershipOrFavoriteCallback relays its result to the caller,
 * cast to Favorite?.
 */
package app.cosmetics

import android.util.Log
import com.lannetec.app.api.data.favorites.Favorite
import com.lannetec.app.api.data.shared.GenericResponse
import com.lannetec.app.api.data.worlds.World
import app.group.MembershipOrFavoriteCallback
import unnamed.WorldFavoriteList
import zenbetra.WorldManager

/**
 * Callback for removing a favorite from its old list; on success the favorite is added to the new list.
 */
class FavoriteMoveCallback(
    private val favorite: World,
    private val newListType: WorldFavoriteList,
    private val callback: (Favorite?) -> Unit
) :
    Function1<GenericResponse?, Unit> {
    /**
     * Any non-null response counts as a successful removal; its contents are not inspected.
     */
    override operator fun invoke(response: GenericResponse?) {
        if (response == null) {
            Log.e(WorldManager.TAG, "Failed to move favorite: could not remove from old list")
            callback.invoke(null)
            return
        }

        WorldManager.addFavorite(
            favorite,
            newListType,
            false,
            MembershipOrFavoriteCallback(favorite, newListType, { callback(it as Favorite?) }, TOKEN)
        )
    }

    companion object {
        private const val TOKEN = 1
    }
}
