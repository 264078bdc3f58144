package repository

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands the body of a successful profile request for [userId] to [callback]; an error status, an
 * empty body or a failed request gives null.
 */
class ProfileApiCallback<T>(
    private val userId: String,
    private val callback: (T?) -> Unit
) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (!response.isSuccessful) {
            Log.e(TAG, "Failed to load profile data for $userId: ${response.code()}")
            callback(null)
            return
        }
        callback(response.body())
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        Log.e(TAG, "Failed to load profile data for $userId: ${t.message}", t)
        callback(null)
    }

    companion object {
        private const val TAG = "ProfileManager"
    }
}
