package zenbetra

import com.lannetec.app.api.data.favorites.Favorite
import com.lannetec.app.api.data.favorites.FavoriteEdit

/**
 * A screen showing world favourites, told through WorldManager.favoriteCache when one changes.
 */
interface FavoriteWorldListCallback {
    /** A world was added to a list or moved to another one. */
    fun onWorldFavorite(favorite: Favorite?)

    fun onFavoriteRemoved()

    fun onFavoriteEdited(edit: FavoriteEdit?)

    fun onListCleared() {}
}
