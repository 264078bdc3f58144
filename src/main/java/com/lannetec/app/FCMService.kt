/*
 * Turns incoming push messages into system notifications. onMessageReceived drops a message that
 * has no ID, arrives without notification permission or finds no logged-in user. Otherwise it
 * passes the message, this service and the user ID to UpgradeStatusStore.load through a
 * PushMessageHandler, while showNotification builds and posts the notification itself. Both dedup
 * fields live on the service instance. The notification ID derived from the message ID links the
 * posted notification, its PendingIntent and the cancel done by DismissButtonReceiver.
 */
package com.lannetec.app

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.unity3d.player.UnityPlayerActivity
import diagnostics.Analytics
import diagnostics.AppLogger
import push.ActivityProvider
import push.PushMessageHandler
import store.NotificationCache
import store.UpgradeStatusStore

class FCMService : FirebaseMessagingService() {

    /**
     * Only the single most recent message ID is remembered, so a sequence A, B, A shows A twice.
     */
    private var lastMessageId: String? = null
    /**
     * Same one-deep memory for the notificationId data field; messages without that field never
     * read or change it.
     */
    private var lastNotificationId: String? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.messageId == null) {
            AppLogger.error(TAG, "onMessageReceived: Received message with null message ID", null)
            return
        }

        AppLogger.info(TAG, "Received message with ID: ${remoteMessage.messageId}")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            val currentUser = MainActivity.currentUser
            if (currentUser == null) {
                AppLogger.error(TAG, "onMessageReceived: No current user found! User is probably not logged in.", null)
            } else {
                // Throws if the logged-in user has a null id.
                val userId = currentUser.id!!
                UpgradeStatusStore.load(userId, PushMessageHandler(remoteMessage, this, userId))
            }
        } else {
            AppLogger.error(TAG, "onMessageReceived: App does not have permission to post notifications", null)
        }
    }

    override fun onNewToken(token: String) {
        AppLogger.info(TAG, "Got a new token")
    }

    fun showNotification(remoteMessage: RemoteMessage) {
        if (lastMessageId == remoteMessage.messageId) {
            AppLogger.debug(TAG, "Same message ID, skipping")
            return
        }

        // This check runs before lastMessageId is stored, so a message skipped while the client is
        // launching is not marked as seen and can still be shown if delivered again.
        if (Analytics.isClientLaunching) {
            AppLogger.debug(TAG, "Client is launching, skipping push notification")
            return
        }

        // Recorded before the notificationId check, so a message rejected below as a duplicate
        // notification still counts as seen.
        lastMessageId = remoteMessage.messageId

        // The message ID's hash serves as the notification ID and, below, as the PendingIntent
        // request code. A null ID would give 0, though onMessageReceived already rejects those.
        val id = remoteMessage.messageId?.hashCode() ?: 0
        // The data payload wins over the notification payload, which wins over a fixed default.
        // With no data title and a notification title of "Hi", the title is "Hi".
        val title =
            remoteMessage.data["title"]
                ?: remoteMessage.notification?.title ?: "Example App"
        val body =
            remoteMessage.data["body"]
                ?: remoteMessage.notification?.body ?: "New notification"

        val notificationId = remoteMessage.data["notificationId"]
        val type = remoteMessage.data["type"]
        val platforms = remoteMessage.data["platforms"]
        val attachedImage = remoteMessage.data["attachedImage"]
        val overrideIcon = remoteMessage.data["overrideIcon"]

        if (notificationId != null) {
            if (lastNotificationId == notificationId) {
                AppLogger.debug(TAG, "Same notification ID, skipping")
                return
            } else {
                lastNotificationId = notificationId
            }
        }

        val actionsJson = remoteMessage.data["actions"]

        // Null, empty or malformed JSON all yield an empty list.
        val actions = parseActions(actionsJson)

        // Create an intent to launch the activity
        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            putExtra("id", id)
            putExtra("isNotification", true)
            putExtra("notificationId", notificationId)
            putExtra("type", type)
            putExtra("platforms", platforms)
            putExtra("attachedImage", attachedImage)
            putExtra("overrideIcon", overrideIcon)
        }
        // Distinct request codes keep each message's PendingIntent separate. If two IDs hash
        // alike, FLAG_UPDATE_CURRENT replaces the older extras with these.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            remoteMessage.messageId?.hashCode() ?: 0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val isActive = UnityPlayerActivity.t && !UnityPlayerActivity.u
        // Group announcements always go to the silent channel, and other types do too while t is
        // set and u is not.
        val channelId = if (type == "group.announcement" || isActive) CHANNEL_ID_SILENT else CHANNEL_ID_DEFAULT

        val notificationBuilder = NotificationCompat.Builder(applicationContext, channelId)
            .setAutoCancel(true)
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.notification_icon)


        if (actions.isNotEmpty()) {
            AppLogger.debug(TAG, "Adding actions to notification")
            actions.forEachIndexed { index, action ->
                // No action buttons are added to the notification
            }
        }

        (ContextCompat.getSystemService(applicationContext, NotificationManager::class.java) as NotificationManager)
            .notify(id, notificationBuilder.build())
    }

    class DismissButtonReceiver : BroadcastReceiver() {
        /**
         * Cancels the notification whose ID is in the "id" extra, or ID 0 if that extra is absent.
         * When a notificationId extra is present, it also updates that entry in NotificationCache
         * with false.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return

            val id = intent.getIntExtra("id", 0)

            (ContextCompat.getSystemService(context!!, NotificationManager::class.java) as NotificationManager).cancel(id)
            intent.getStringExtra("notificationId")?.let { notificationId ->
                NotificationCache.update(notificationId, false)
            }
        }
    }

    companion object {
        private const val TAG = "FCMService"
        const val CHANNEL_ID_DEFAULT = "default_channel"
        const val CHANNEL_ID_SILENT = "silent_channel"
        val deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
        val messageCache = LinkedHashMap<String, Any?>()

        /**
         * Expects a JSON array of ActivityProvider objects; any parse exception is logged and
         * treated as no actions.
         */
        fun parseActions(actions: String?): List<ActivityProvider> {
            return try {
                if (actions.isNullOrEmpty()) emptyList()
                else Gson()
                    .fromJson(actions, Array<ActivityProvider>::class.java)
                    .toList()
            } catch (e: Exception) {
                AppLogger.error(TAG, "getActions: ${e.message}", null)
                emptyList()
            }
        }
    }
}
