package app.push

import app.files.Logger
import com.google.firebase.messaging.RemoteMessage
import android.util.Log
import com.lannetec.app.core.notifications.FCMService

/**
 * Callback for verifying user group membership before showing a notification.
 *
 * Behaviour when user IS a member: logs it and shows the notification.
 * Behaviour when user is NOT a member: logs a warning and does nothing.
 *
 * @property pushMessage The push message to display.
 * @property fcmService The FCMService instance that shows the notification.
 * @property groupId The group ID being checked (used in the log messages).
 */
internal class GroupMembershipCheck(
    private val pushMessage: RemoteMessage,
    private val fcmService: FCMService,
    private val groupId: String,
) : (Boolean) -> Unit {

    /**
     * Receives the membership result; only true leads to the push message being shown.
     */
    override fun invoke(isMember: Boolean) {
        if (isMember) {
            // User is a member, show the group notification
            Logger.info("FCMService", "User is a member of the group: " + groupId)
            // Logged before showing, so the log entry appears even if showing the notification
            // fails.
            fcmService.showNotification(pushMessage)
        } else {
            // User is not a member of the group, do not show the notification
            val logMsg = "User is not a member of the group: $groupId"
            // Only a warning is logged here; the push message is not shown.
            Log.w("FCMService", logMsg, null)
        }
    }
}
