/*
 * Rows of the notifications list: either a wrapped Notification or a section title string.
 */
package com.lannetec.app.ui.sections.notifications

import com.lannetec.app.api.data.notifications.Notification

sealed class NotificationDataModel {
    data class NotificationItem(val notification: Notification) : NotificationDataModel()
    data class Title(val title: String) : NotificationDataModel()
}
