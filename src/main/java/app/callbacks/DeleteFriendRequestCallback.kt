/*
 * Handles the Retrofit reply to deleting a friend request. On a success status it logs the
 * notification id, records a "delete" response for it with NotificationManager2, and then removes
 * it there. A non-success status or a transport failure only writes an error log.
 */
package app.callbacks

import android.util.Log
import app.files.Logger
import com.lannetec.app.api.data.notifications.Notification
import com.lannetec.app.api.data.shared.GenericResponse
import com.lannetec.app.core.notifications.NotificationManager2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to deleting a friend request from its notification: once the server has deleted it, the
 * notification leaves the list.
 */
class DeleteFriendRequestCallback(private val notification: Notification) : Callback<GenericResponse> {
    override fun onResponse(call: Call<GenericResponse>, response: Response<GenericResponse>) {
        // Retrofit calls onResponse for every HTTP answer, 4xx and 5xx included, so the status is
        // checked here. On such a status the notification stays as it is.
        if (!response.isSuccessful) {
            Log.e(NotificationManager2.TAG, "Failed to delete friend request: " + response.code())
            return
        }
        Logger.log(NotificationManager2.TAG, "Deleted friend request notification: " + notification.id)
        NotificationManager2.trackResponse(notification, "delete")
        NotificationManager2.removeNotification(notification)
    }

    /**
     * Reached when no HTTP answer arrived, such as on a network or conversion error; nothing is
     * tracked or removed.
     */
    override fun onFailure(call: Call<GenericResponse>, t: Throwable) {
        Log.e(NotificationManager2.TAG, "Failed to delete friend request: " + t.message, t)
    }
}
