package app.push

import com.google.firebase.messaging.RemoteMessage
import android.util.Log
import app.files.Logger
import com.lannetec.app.core.notifications.FCMService

/**
 * Callback for verifying user group membership before showing a notification.
 *
 * When the user is a member, the result is logged through [Logger] and the
 * notification is shown; otherwise a warning is logged and nothing is shown.
 *
 * @property pushMessage The push message to display.
 * @property fcmService The FCMService instance.
 * @property groupId The group ID being checked.
 */
internal class GroupMembershipLogCheck(
    private val pushMessage: RemoteMessage,
    private val fcmService: FCMService,
    private val groupId: String,
) : (Boolean) -> Unit {

    /**
     * Same flow as GroupMembershipCheck, but a member is logged through Logger.
     */
    override fun invoke(isMember: Boolean) {
        if (isMember) {
            // User is a member, show the group notification
            Logger.log("FCMService", "User is a member of the group: $groupId")
            fcmService.showNotification(pushMessage)
        } else {
            // User is not a member of the group, do not show the notification
            val logMsg = "User is not a member of the group: $groupId"
            // For non-members the push message is left unshown; only this warning records it.
            Log.w("FCMService", logMsg, null)
        }
    }
}
