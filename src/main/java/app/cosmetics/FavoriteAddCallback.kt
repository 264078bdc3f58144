package app.cosmetics

import callbacks.ResultCallback
import com.lannetec.app.api.data.favorites.Favorite
import com.lannetec.app.api.data.favorites.FavoriteList
import retrofit2.Callback

/**
 * A user added to a favourite list: onAdded gets the stored favourite; a failed call reaches it
 * not at all. userId and list are only held.
 */
class FavoriteAddCallback(@JvmField val userId: String, @JvmField val list: FavoriteList, onAdded: (Favorite) -> Unit) :
    Callback<Favorite> by ResultCallback({ favorite: Favorite? -> favorite?.let(onAdded) })
