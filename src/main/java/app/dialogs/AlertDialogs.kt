package app.dialogs

import android.util.Log
import app.files.Logger
import com.lannetec.app.api.data.notifications.Notification
import com.lannetec.app.api.data.shared.GenericResponse
import com.lannetec.app.core.notifications.NotificationManager2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answers to notification calls, chosen by kind. Kinds 2 (an ignored friend request) and 6: the
 * notification was hidden on the server, so it leaves the list.
 */
class AlertDialogs(private val kind: Int, private val notification: Notification) : Callback<GenericResponse> {
    override fun onResponse(call: Call<GenericResponse>, response: Response<GenericResponse>) {
        when (kind) {
            2, 6 -> {
                if (!response.isSuccessful) {
                    Log.e(NotificationManager2.TAG, "Failed to hide notification: " + response.code())
                    return
                }
                Logger.log(NotificationManager2.TAG, "Hid notification: " + notification.id)
                NotificationManager2.removeNotification(notification)
            }
        }
    }

    override fun onFailure(call: Call<GenericResponse>, t: Throwable) {
        Log.e(NotificationManager2.TAG, "Notification call failed: " + t.message, t)
    }
}
