/*
 * Handles the answer to accepting a friend request. A successful status logs and passes the user
 * id to onAccepted. An error status or a failed call shows a short error toast and logs, and
 * onAccepted is not called, so callers hear only of success.
 */
package users

import android.widget.Toast
import android.util.Log
import app.files.Logger
import app.files.ToastUtils
import com.lannetec.app.api.data.friends.FriendAccept
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of `POST user/{id}/friendRequest` (accept): hands the user id on once the request was accepted.
 */
class FriendRequestAcceptedCallback(private val onAccepted: (String) -> Unit, private val userId: String) : Callback<FriendAccept> {
    override fun onResponse(call: Call<FriendAccept>, response: Response<FriendAccept>) {
        if (response.isSuccessful) {
            Logger.log("UserManager", "Accepted friend request from userId: $userId")
            onAccepted(userId)
        } else {
            // The same toast text is used for an error status and for a network failure.
            ToastUtils.show(Toast.LENGTH_SHORT, "Error accepting friend request")
            Log.e("UserManager", "Failed to accept friend request from $userId: ${response.code()}")
        }
    }

    override fun onFailure(call: Call<FriendAccept>, t: Throwable) {
        ToastUtils.show(Toast.LENGTH_SHORT, "Error accepting friend request")
        Log.e("UserManager", "Failed to accept friend request from $userId", t)
    }
}
