package app.push

import app.api.ApiClients
import com.lannetec.app.api.data.notifications.Notification

suspend fun fetchNotificationsV2Block(offset: Int): List<Notification> {
    val notificationsApi = ApiClients.notificationsApi
    // Runs the request synchronously
    val response = notificationsApi.getNotificationsV2(offset, null, null, null).a()

    // Items are mapped only when response.a.e() holds and a body exists.
    if (response.a.e()) {
        val body = response.b
        if (body != null) {
            return body.map {
                Notification.createFromNotificationV2(it)
            }
        }
    }
    // Callers cannot tell a failed request from an empty page.
    return emptyList()
}
