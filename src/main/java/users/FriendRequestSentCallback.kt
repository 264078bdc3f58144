/*
 * Turns the Retrofit answer to sending a friend request into one Boolean for the caller. A 2xx
 * status logs and passes true. An error status shows a short toast, logs the code and passes
 * false. A transport failure logs the exception and passes false.
 */
package users

import android.widget.Toast
import android.util.Log
import app.files.Logger
import app.files.ToastUtils
import com.lannetec.app.api.data.friends.FriendRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of `POST user/{id}/friendRequest` (send): reports true when the request was sent, false otherwise.
 */
class FriendRequestSentCallback(private val userId: String, private val onDone: (Boolean) -> Unit) : Callback<FriendRequest> {
    override fun onResponse(call: Call<FriendRequest>, response: Response<FriendRequest>) {
        // isSuccessful covers codes 200–299, and any other HTTP status still arrives here in
        // onResponse rather than in onFailure.
        if (response.isSuccessful) {
            Logger.log("UserManager", "Sent friend request to userId: $userId")
            onDone(true)
        } else {
            ToastUtils.show(Toast.LENGTH_SHORT, "Error sending friend request")
            Log.e("UserManager", "Failed to send friend request to $userId: ${response.code()}")
            onDone(false)
        }
    }

    /**
     * Reached when no HTTP response exists at all, such as on a connection error; unlike the
     * error-status branch, it shows no toast.
     */
    override fun onFailure(call: Call<FriendRequest>, t: Throwable) {
        Log.e("UserManager", "Failed to send friend request to $userId", t)
        onDone(false)
    }
}
