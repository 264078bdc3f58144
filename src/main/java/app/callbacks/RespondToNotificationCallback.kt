/*
 * Handles the Retrofit reply to answering a notification with a NotificationV2ResponseBody. On a
 * success status it logs, records body.type as the response with NotificationManager2, and then
 * removes the notification there. Otherwise it only logs; version appears just in the status-error
 * message.
 */
package app.callbacks

import android.util.Log
import app.files.Logger
import com.lannetec.app.api.data.notifications.Notification
import com.lannetec.app.api.data.notifications.NotificationV2ResponseBody
import com.lannetec.app.core.notifications.NotificationManager2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to responding to a notification (version 2 notifications): once the server has taken the
 * response, it is tracked and the notification leaves the list.
 */
class RespondToNotificationCallback(
    private val notification: Notification,
    private val version: Int,
    private val body: NotificationV2ResponseBody
) : Callback<String> {
    override fun onResponse(call: Call<String>, response: Response<String>) {
        // Any status outside 200–299 returns here, before tracking or removal, so the notification
        // is left untouched.
        if (!response.isSuccessful) {
            Log.e(NotificationManager2.TAG, "Failed to respond to notification v$version: " + response.code())
            return
        }
        Logger.log(NotificationManager2.TAG, "Responded to notification: " + notification.id + " with " + body.type)
        NotificationManager2.trackResponse(notification, body.type)
        NotificationManager2.removeNotification(notification)
    }

    /**
     * Covers a missing HTTP answer, such as a network or parsing error; version is not part of
     * this message.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {
        Log.e(NotificationManager2.TAG, "Failed to respond to notification: " + t.message, t)
    }
}
