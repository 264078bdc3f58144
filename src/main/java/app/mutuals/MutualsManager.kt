package app.mutuals

import android.util.Log
import app.api.ApiClients
import com.lannetec.app.api.data.mutuals.MutualFriend
import com.lannetec.app.api.data.mutuals.MutualGroup
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the friends and groups the signed-in user shares with another user. Each request stays
 * in its list until it answers, so a screen going away can cancel what is still running.
 */
object MutualsManager {
    const val TAG = "MutualsManager"

    val mutualFriendCalls = mutableListOf<Call<ArrayList<MutualFriend>>>()
    val mutualGroupCalls = mutableListOf<Call<ArrayList<MutualGroup>>>()

    /** Passes the mutual friends with [userId] to [callback], or null when the request fails. */
    fun getMutualFriends(callback: (List<MutualFriend>?) -> Unit, userId: String): Call<ArrayList<MutualFriend>> {
        val call = ApiClients.mutualsApi.getMutualFriends(userId, null, null)
        mutualFriendCalls.add(call)
        call.enqueue(ListCallback("mutual friends", mutualFriendCalls, callback))
        return call
    }

    /** Passes the mutual groups with [userId] to [callback], or null when the request fails. */
    fun getMutualGroups(callback: (List<MutualGroup>?) -> Unit, userId: String): Call<ArrayList<MutualGroup>> {
        val call = ApiClients.mutualsApi.getMutualGroups(userId, null, null)
        mutualGroupCalls.add(call)
        call.enqueue(ListCallback("mutual groups", mutualGroupCalls, callback))
        return call
    }

    private class ListCallback<T>(
        private val label: String,
        private val pending: MutableList<Call<ArrayList<T>>>,
        private val callback: (List<T>?) -> Unit
    ) : Callback<ArrayList<T>> {
        override fun onResponse(call: Call<ArrayList<T>>, response: Response<ArrayList<T>>) {
            pending.remove(call)
            if (response.isSuccessful) {
                callback(response.body() ?: ArrayList())
            } else {
                Log.e(TAG, "Failed to get $label: ${response.code()}")
                callback(null)
            }
        }

        override fun onFailure(call: Call<ArrayList<T>>, t: Throwable) {
            pending.remove(call)
            // A call cancelled by its screen reports nothing back.
            if (call.isCanceled) return
            Log.e(TAG, "Failed to get $label", t)
            callback(null)
        }
    }
}
