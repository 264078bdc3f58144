package users

import android.util.Log
import app.api.ApiClients
import com.lannetec.app.api.data.users.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Loads users by id from the web API. */
object UserRepository {
    private const val TAG = "UserRepository"

    /** Loads the user [userId]; [onLoad] gets it, or null when the server has no answer. */
    fun loadUser(onLoad: (User?) -> Unit, userId: String): Call<User> {
        val call = ApiClients.userApi.getUserById(userId)
        call.enqueue(object : Callback<User> {
            override fun onResponse(call: Call<User>, response: Response<User>) {
                if (!response.isSuccessful) Log.e(TAG, "Failed to load user $userId: ${response.code()}")
                onLoad(if (response.isSuccessful) response.body() else null)
            }

            override fun onFailure(call: Call<User>, t: Throwable) {
                Log.e(TAG, "Failed to load user $userId: ${t.message}", t)
                onLoad(null)
            }
        })
        return call
    }
}
