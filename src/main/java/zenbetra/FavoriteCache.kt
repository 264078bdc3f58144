package zenbetra

import com.lannetec.app.api.data.favorites.Favorite

/**
 * The screens listening for world-favourite changes, and the last favourite added (null once
 * removed).
 */
class FavoriteCache {
    val list = ArrayList<FavoriteWorldListCallback?>()
    var favorite: Favorite? = null
        private set

    fun register(listener: FavoriteWorldListCallback) {
        if (!list.contains(listener)) list.add(listener)
    }

    fun unregister(listener: FavoriteWorldListCallback) {
        list.remove(listener)
    }

    fun addListener(listener: FavoriteWorldListCallback) = register(listener)

    fun removeListener(listener: FavoriteWorldListCallback) = unregister(listener)

    /** Records a change: a favourite added, or null for one removed; every listener is told. */
    fun set(favorite: Favorite?) {
        this.favorite = favorite
        for (listener in list.toList()) {
            if (favorite != null) listener?.onWorldFavorite(favorite) else listener?.onFavoriteRemoved()
        }
    }

    /** Records a favourite moved to another list. */
    fun store(favorite: Favorite) = set(favorite)
}
