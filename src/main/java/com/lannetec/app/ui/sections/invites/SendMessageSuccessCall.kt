/*
 * After a successful send, clears any notification for the recipient's id, skipped when no id was
 * passed, then closes the sheet; a false result keeps it open.
 */
package com.lannetec.app.ui.sections.invites

import com.lannetec.app.core.notifications.NotificationManager2

class SendMessageSuccessCall(private val fragment: InviteMessage) : (Any?) -> Unit {

    override fun invoke(success: Any?) {
        if (success as Boolean) {
            if (fragment.userId.isNotEmpty()) {
                NotificationManager2.instance.dismissNotification(fragment.userId, false)
            }

            fragment.dismiss()
        }
    }

}
