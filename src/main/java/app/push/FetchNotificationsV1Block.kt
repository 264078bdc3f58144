package app.push

import app.api.ApiClients
import com.lannetec.app.api.data.notifications.Notification

suspend fun fetchNotificationsV1Block(offset: Int, fromUserId: String?, isUnreadNotification: Boolean?): List<Notification> {
    val notificationsApi = ApiClients.notificationsApi
    // Runs the request synchronously
    val response = notificationsApi.getNotificationsV1(offset, fromUserId, null, isUnreadNotification).execute()

    // Items are mapped only when response.isSuccessful holds and a body is present.
    if (response.isSuccessful) {
        val body = response.body()
        if (body != null) {
            return body.map {
                // A null unread filter is passed on as false.
                Notification.createFromNotificationV1(it, isUnreadNotification ?: false)
            }
        }
    }
    // Both failure and no items return an empty list.
    return emptyList()
}
