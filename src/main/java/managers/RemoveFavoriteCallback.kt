package managers

import callbacks.ResultCallback
import com.lannetec.app.api.data.shared.GenericResponse
import retrofit2.Callback

/**
 * Answer of removing a favourite: callback learns whether it was removed. favoriteId, userId and
 * listName are only held.
 */
class RemoveFavoriteCallback(
    @JvmField val favoriteId: String,
    @JvmField val userId: String,
    @JvmField val listName: String,
    callback: (Boolean) -> Unit,
) : Callback<GenericResponse> by ResultCallback({ response: GenericResponse? -> callback(response != null) })
