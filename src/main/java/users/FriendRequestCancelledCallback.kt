/*
 * Turns the answer to cancelling a friend request into a boolean for onDone: true on a successful
 * status, false on an error status or a failed call.
 */
package users

import android.widget.Toast
import android.util.Log
import app.files.Logger
import app.files.ToastUtils
import com.lannetec.app.api.data.shared.GenericResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of `DELETE user/{id}/friendRequest` (cancel): reports true when the request was cancelled, false otherwise.
 */
class FriendRequestCancelledCallback(private val userId: String, private val onDone: (Boolean) -> Unit) : Callback<GenericResponse> {
    override fun onResponse(call: Call<GenericResponse>, response: Response<GenericResponse>) {
        if (response.isSuccessful) {
            Logger.log("UserManager", "Successfully cancelled friend request for userId: $userId")
            onDone(true)
        } else {
            // Only an error status shows a toast; a network failure in onFailure just logs and
            // reports false.
            ToastUtils.show(Toast.LENGTH_SHORT, "Error cancelling friend request")
            Log.e("UserManager", "Failed to cancel friend request: ${response.code()}")
            onDone(false)
        }
    }

    override fun onFailure(call: Call<GenericResponse>, t: Throwable) {
        // t.message may be null, which the template prints as the text null.
        Log.e("UserManager", "Failed to cancel friend request: ${t.message}", t)
        onDone(false)
    }
}
