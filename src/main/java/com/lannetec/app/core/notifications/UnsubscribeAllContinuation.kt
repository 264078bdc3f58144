package com.lannetec.app.core.notifications

import com.google.firebase.messaging.FirebaseMessaging
import com.lannetec.app.MainActivity
import app.files.Logger
import push.UnsubscribeListener

/**
 * @param activity Activity passed to [UnsubscribeListener].
 * @param callback Called with the result of the registration cleanup.
 */
class UnsubscribeAllContinuation(
    private val callback: (Boolean) -> Unit,
    private val activity: MainActivity,
) : (Boolean) -> Unit {
    /**
     * This runs whatever the success value is. The topic is unsubscribed and registration is
     * cleared even when deletion failed, and callback gets the unchanged flag.
     */
    override fun invoke(success: Boolean) {
        Logger.info("FCMService", "Deleted ALL push notification registrations with device name: ${FCMService.deviceName}")
        // Unsubscribe from the Firebase Topic so the device stops receiving
        // notifications on this channel.
        Logger.info("FCMService", "Unsubscribing channelTopic: default")
        // The unsubscribe completes asynchronously. callback below does not wait for it.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("default").addOnCompleteListener(UnsubscribeListener(activity))
        // Clear the local cache — the registration is gone server-side.
        FCMService.registration = null
        // Forward the result to the caller.
        callback(success)
    }
}
