package app.push

import app.api.ApiClients
import com.lannetec.app.api.data.notifications.Notification

suspend fun fetchNotificationsV2Block(offset: Int): List<Notification> {
    val notificationsApi = ApiClients.notificationsApi
    // Runs the request synchronously
    val response = notificationsApi.getNotificationsV2(offset, null, null, null).execute()

    // Items are mapped only when response.isSuccessful holds and a body exists.
    if (response.isSuccessful) {
        val body = response.body()
        if (body != null) {
            return body.map {
                Notification.createFromNotificationV2(it)
            }
        }
    }
    // Callers cannot tell a failed request from an empty page.
    return emptyList()
}
