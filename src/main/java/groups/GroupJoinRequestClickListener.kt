package groups

import android.view.View
import com.lannetec.app.core.notifications.NotificationManager2
import com.lannetec.app.ui.sections.notifications.NotificationsMoreFragment
import com.lannetec.app.ui.sections.root.RootLayoutLoginPromptFragment
import navigation.Navigator

/**
 * One listener serves several sheets' buttons. `kind` picks the action, and `target` and `payload`
 * must be the types that branch casts to, or the cast throws.
 */
class GroupJoinRequestClickListener(@JvmField val target: Any, @JvmField val kind: Int, @JvmField val payload: Any?) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // A group join request's reject row: the sheet closes, then the request is declined.
            1 -> {
                (target as NotificationsMoreFragment).dismiss()
                NotificationManager2.instance.respondToNotification(payload as String, "decline")
            }
            // The login prompt's log-in button: the login flow without its sign-up step, keeping
            // the world id (may be null); the prompt closes.
            3 -> {
                Navigator.openLoginFlow(2, payload as String?)
                (target as RootLayoutLoginPromptFragment).dismiss()
            }
        }
    }
}
