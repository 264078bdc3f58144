/*
 * Reduces the Retrofit answer to an unfriend call into one Boolean for the caller. A 2xx status
 * logs and reports true. An error status or a transport failure goes to the error log and reports
 * false, with no message shown to the user.
 */
package users

import android.util.Log
import app.files.Logger
import com.lannetec.app.api.data.shared.GenericResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of `DELETE auth/user/friends/{id}`: reports true on success, false otherwise.
 */
class RemoveFriendCallback(private val userId: String, private val onDone: (Boolean) -> Unit) : Callback<GenericResponse> {
    override fun onResponse(call: Call<GenericResponse>, response: Response<GenericResponse>) {
        if (response.isSuccessful) {
            Logger.log("UserManager", "Unfriended user: $userId")
            onDone(true)
        } else {
            Log.e("UserManager", "Failed to unfriend user $userId: ${response.code()}")
            onDone(false)
        }
    }

    /**
     * Transport failures such as a lost connection land here, not in onResponse, and report false.
     */
    override fun onFailure(call: Call<GenericResponse>, t: Throwable) {
        Log.e("UserManager", "Failed to unfriend user $userId", t)
        onDone(false)
    }
}
