package app.config

import callbacks.ResultCallback
import retrofit2.Callback

/**
 * Answers about a favourite list; list and payload (the list and its owner's id, or the list name
 * and the sent edit) are only held. Both forms' sites (the three-argument one is kind 0; kind 2 a
 * world list edit) hand callback the body of a successful response, or null when the call failed.
 */
class UpdateFavoriteGroupCallback<T>(@JvmField val list: Any, @JvmField val payload: Any, callback: (T?) -> Unit, @JvmField val kind: Int) :
    Callback<T> by ResultCallback(callback) {
    constructor(list: Any, ownerId: String, callback: (T?) -> Unit) : this(list, ownerId, callback, 0)
}
