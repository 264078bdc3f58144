/*
 * Retrofit callback for a block request; each outcome calls callback once, with true only for a
 * 2xx response, and every failure is logged with the user id.
 */
package app.files

import android.util.Log
import app.cosmetics.UserManager
import com.lannetec.app.api.data.users.PlayerModeration
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of blocking userId: callback learns whether the block was stored; failures are logged.
 */
class BlockUserCallback(private val userId: String, private val callback: (Boolean) -> Unit) : Callback<PlayerModeration> {
    override fun onResponse(call: Call<PlayerModeration>, response: Response<PlayerModeration>) {
        if (!response.isSuccessful) {
            Log.e(UserManager.TAG, "Failed to block user $userId: ${response.code()}")
        }
        // The body is never read, so a 2xx response with an empty body still counts as a stored
        // block.
        callback(response.isSuccessful)
    }

    override fun onFailure(call: Call<PlayerModeration>, t: Throwable) {
        Log.e(UserManager.TAG, "Failed to block user $userId: ${t.message}", t)
        callback(false)
    }
}
