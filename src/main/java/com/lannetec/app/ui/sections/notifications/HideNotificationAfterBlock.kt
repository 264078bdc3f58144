/*
 * Acts as a Boolean callback that ignores its argument and hides the notification it was built for
 * through NotificationManager2's shared instance.
 */
package com.lannetec.app.ui.sections.notifications

import com.lannetec.app.core.notifications.NotificationManager2

internal class HideNotificationAfterBlock : Function1<Boolean, Unit> {
   private val notificationId: String;

    constructor(notificationId: String) {
        this.notificationId = notificationId
    }

    override fun invoke(value: Boolean) {
        NotificationManager2.instance.hideNotificationV1(notificationId);
    }

}
