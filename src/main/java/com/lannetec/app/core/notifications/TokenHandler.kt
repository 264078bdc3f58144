package com.lannetec.app.core.notifications

import app.api.ApiClients
import com.lannetec.app.api.data.notifications.NotificationRegistrationAdd

/**
 * Receives the FCM registration token and determines whether the device is
 * already registered with the API for that token, registering or upgrading
 * the registration as needed.
 *
 * @param userId the user the registration belongs to; nothing is done when `null`.
 */
class TokenHandler(
    private val userId: String?
) : (String?) -> Unit {

    /**
     * This returns without any callback. The caller gets no signal when nothing was done.
     */
    override fun invoke(token: String?) {
        if (token.isNullOrEmpty()) return
        // Every API call below needs a user id.
        if (userId == null) return

        // Step 1: Check the API to see if this FCM registration already exists server-side.
        // This is a form of deduplication before any registration is made.
        val call = ApiClients.notificationsApi.getPushNotificationRegistrationByToken(
            userId, "firebase-enhanced", token
        )
        // Exactly one branch runs per lookup result: cache and possibly upgrade, or register.
        call.enqueue(
            TokenRegistrationLookupCallback(onResult = { existing ->
                if (existing != null) {
                    // Step 2a: Exists. Just cache it locally.
                    FCMService.registration = existing

                    // Step 2b: Upgrade registrations that use another service type
                    // to firebase-enhanced. Skip if it's already on the enhanced service.
                    if (existing.service != null && existing.service != "firebase-enhanced") {
                        // Registrations whose service is null are left as they are, without an
                        // upgrade.
                        val id = existing.id
                        ApiClients.notificationsApi.upgradePushNotificationRegistration(userId, id)
                            .enqueue(UpgradeCallback(id, onUpgraded = IgnoreResultHandler.IGNORE))
                    }
                } else {
                    // Step 3: Not found. Register this token with the API for the first time.
                    val snapshot = NotificationRegistrationAdd(
                        token,
                        FCMService.deviceName,
                        "firebase-enhanced"
                    )
                    // registration is set only on a successful registration. Any failure keeps its
                    // previous value.
                    ApiClients.notificationsApi.registerForPushNotifications(userId, snapshot)
                        .enqueue(RegisterCallback(onRegistered = { registered ->
                            if (registered != null) {
                                FCMService.registration = registered
                            }
                        }))
                }
            })
        )
    }
}
