/*
 * Turns incoming push messages into Android notifications and routes sign-in approval requests to
 * an in-app drawer or an actionable system prompt. onMessageReceived handles sign-in approval
 * messages itself; for any other type it checks notification permission, loads the current user,
 * filters invites by the user's status and settings, and hands the message plus this service to
 * NotificationManager2 through a NotificationVerifier. showNotification builds the standard
 * notification, dropping back-to-back duplicates through two per-instance fields. Its action
 * buttons carry PendingIntents that either reopen MainActivity with extras or reach
 * DismissButtonReceiver, which cancels the notification and dismisses it through
 * NotificationManager2.
 */
package com.lannetec.app.core.notifications

import android.content.pm.PackageManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.unity3d.player.UnityPlayerActivity
import com.lannetec.app.api.data.notifications.PushNotificationRegistration
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity
import java.text.MessageFormat
import java.util.Locale
import app.api.ApiClients
import app.auth.CurrentUserHolder
import app.cosmetics.UserManager
import com.lannetec.app.ui.sections.signInApproval.SignInApprovalDrawerFragment
import app.clientlauncher.ClientLauncher
import app.helpers.formatAddress
import app.files.Logger
import app.settings.UserSettings

class FCMService : FirebaseMessagingService() {
    companion object {
        /**
         * Manufacturer and model joined by a single space, read once when the companion is
         * initialised.
         */
        val deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
        var registration: PushNotificationRegistration? = null
        val cache = mutableMapOf<String, retrofit2.Call<*>>()

        /**
         * Every action is scanned and the break leaves only the inner loop, so the last matching
         * part wins: data "a,grp_1" then "grp_2" returns "grp_2". Parts are compared as split,
         * without trimming, so " grp_1" does not match; null means no part matched.
         */
        fun findGroupId(actions: List<MessageAction>): String? {
            var groupId: String? = null
            for (action in actions) {
                if (action.data != null) {
                    val strArray = action.data.split(",")
                    for (part in strArray) {
                        if (part.startsWith("grp_")) {
                            groupId = part
                            break
                        }
                    }
                }
            }
            return groupId
        }

        /**
         * Null, empty and malformed JSON all give an empty list, so callers never have to handle a
         * parse failure.
         */
        fun parseActions(actions: String?): List<MessageAction> {
            if (actions == null || actions.isEmpty()) return emptyList()
            try {
                val json = Gson()
                return json.fromJson(actions, Array<MessageAction>::class.java).toList()
            } catch (e: Exception) {
                Log.e("FCMService", "getActions: ${e.message}")
                return emptyList()
            }
        }

    }
    /**
     * Each field holds only the most recent value for this service instance, so only back-to-back
     * repeats are caught: IDs A, B, A show A twice.
     */
    private var lastMessageId: String? = null
    private var lastNotificationId: String? = null

    override fun onMessageReceived(message: RemoteMessage) {
        // run is inline, so this return leaves onMessageReceived itself and drops messages without
        // an ID before any logging or handling.
        run {
            val messageId = message.messageId
            if (messageId == null) {
                Log.e("FCMService", "onMessageReceived: Received message with null message ID")
                return
            }
        }

        Logger.info("FCMService", "Received message with ID: ${message.messageId}")

        run {
            if ("security.loginRequest" == message.data["type"]) {
                // An empty requestId is treated like a missing one, since it could not identify
                // the request to approve or deny.
                val loginRequestId = message.data["requestId"]?.takeIf { it.isNotEmpty() }
                if (loginRequestId == null) {
                    Log.e("FCMService", "showLoginRequestPrompt: no request id")
                    return
                }
                val accessorInstance = NativeAndroidLayerApplication.ApplicationAccessor.getInstance()
                // With the app UI initialised the drawer is shown in-app, and no network lookup or
                // system notification follows.
                if (accessorInstance.initialized) {
                    val mainActivity = accessorInstance.mainActivity
                    mainActivity.runOnUiThread { SignInApprovalDrawerFragment.show(mainActivity.supportFragmentManager, loginRequestId) }
                    return
                }
                // When the app is not running, the auth cookies may be unset, so they are restored
                // from stored settings before the API call below. The two-factor cookie is read
                // only when an auth cookie was found.
                if (UnityPlayerActivity.authCookie.isNullOrEmpty()) {
                    UnityPlayerActivity.authCookie = UserSettings.getValue(null, "authCookie") as? String
                    if (UnityPlayerActivity.authCookie != null) {
                        UnityPlayerActivity.twoFactorAuthCookie = UserSettings.getValue(null, "twoFactorAuthCookie") as? String
                    }
                }
                NotificationHelper.createSignInApprovalChannel(applicationContext)
                val loginRequestDetailsRequest = try {
                    // A blocking execute() is used; onMessageReceived runs off the main thread, so
                    // the details can be loaded before the prompt is built.
                    ApiClients.authApi.getLoginRequest(loginRequestId).execute()
                } catch (e: Exception) {
                    Log.e("FCMService", "showLoginRequestPrompt: request lookup failed: ${e.message}")
                    return
                }
                val loginRequestDetails = loginRequestDetailsRequest.body()
                val response = loginRequestDetailsRequest.raw()
                // Both a non-2xx status and a missing body end handling here, so no prompt appears
                // without request details.
                if (!response.isSuccessful || loginRequestDetails == null) {
                    Log.w("FCMService", "showLoginRequestPrompt: could not load request, response code ${response.code}")
                    return
                }
                val notificationManager = applicationContext.getSystemService(NotificationManager::class.java)!!
                if (!notificationManager.areNotificationsEnabled()) {
                    Log.w("SignInApprovalNotification", "Notifications are disabled, cannot show the sign-in approval prompt")
                    return
                }
                val geolocation = loginRequestDetails.geolocation
                val locationDescription = geolocation?.let {
                    formatAddress(
                        null,
                        it.region,
                        it.city,
                        it.country
                    )
                }
                // With a geolocation, the formatted address fills the placeholder of one string;
                // otherwise a location-free string is used.
                val string = if (locationDescription != null) MessageFormat.format(applicationContext.getString(2131952814), locationDescription) else applicationContext.getString(2131952815)
                // This minimal title-only version is set as the public version below, so the
                // request's details stay hidden where notification content is redacted.
                val hiddenNotification = NotificationCompat.Builder(applicationContext, "sign_in_approval_channel").apply {
                    setSmallIcon(2131231151)
                    setContentTitle(applicationContext.getString(2131952826))
                }.build()
                val notification = NotificationCompat.Builder(applicationContext, "sign_in_approval_channel").apply {
                    setSmallIcon(2131231151)
                    setContentTitle(applicationContext.getString(2131952827))
                    setContentText(string)
                    setStyle(NotificationCompat.BigTextStyle().bigText(string))
                    setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    setPublicVersion(hiddenNotification)
                    setOnlyAlertOnce(true)
                    addAction(SignInApprovalNotification.createNotificationAction(loginRequestId, 2131952820, applicationContext, "com.lannetec.app.SIGN_IN_APPROVAL_DENY"))
                    addAction(SignInApprovalNotification.createNotificationAction(loginRequestId, 2131952811, applicationContext, "com.lannetec.app.SIGN_IN_APPROVAL_APPROVE"))
                    // The request id's hash is both this request code and the notification id
                    // passed to notify, so a repeated push for the same request replaces the
                    // prompt.
                    setContentIntent(PendingIntent.getActivity(applicationContext, loginRequestId.hashCode(), Intent(applicationContext, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    setAutoCancel(true)
                    // The prompt disappears when the request expires
                    val expiresAt = loginRequestDetails.expiresAt
                    // expiresAt is treated as epoch milliseconds: if it is 60000 ms ahead of now,
                    // the timeout is 60000. A past or null expiry sets no timeout.
                    val timeout = expiresAt?.let { it - System.currentTimeMillis() }?.takeIf { it > 0L }
                    if (timeout != null) {
                        setTimeoutAfter(timeout)
                    }
                }.build()
                Logger.info("SignInApprovalNotification", "Showing sign-in approval prompt for $loginRequestId")
                notificationManager.notify(loginRequestId.hashCode(), notification)
                return
            }
            // Before API 33 the permission does not exist
            // and notifications need no grant.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                val currentUser = CurrentUserHolder.currentUser
                if (currentUser != null) {
                    // The same id is used to load the user and is passed on to the verifier.
                    val id = currentUser.id.orEmpty()
                    UserManager.loadUser(
                        { user ->
                            if (user != null) {
                                // A missing type becomes "unknown", which is not an invite, so
                                // such messages always pass the filter below.
                                val type = message.data["type"] ?: "unknown"
                                val isInvite = type == "invite" || type == "requestInvite"
                                val isBusy = user.status == "busy"
                                val receiveMobileInvitations = UserSettings.isReceiveMobileInvitations()
                                // Non-invites always pass. An invite passes only if the user is
                                // not busy and is online or accepts mobile invitations, so a busy
                                // user's invite or an offline user's invite with the setting off
                                // is logged and dropped.
                                if (!isInvite || (!isBusy && (user.isUserOnline() || receiveMobileInvitations))) {
                                    NotificationManager2.getNotifications(
                                        false,
                                        NotificationVerifier(
                                            message,
                                            this@FCMService,
                                            id
                                        )
                                    )
                                } else {
                                    Logger.info("FCMService", "onMessageReceived: User is busy or offline and offline invites are disabled")
                                }
                            }
                        },
                        id
                    )
                } else {
                    Logger.warn(
                        "FCMService",
                        "onMessageReceived: No current user found! User is probably not logged in."
                    )
                }
            } else {
                Logger.warn("FCMService", "onMessageReceived: App does not have permission to post notifications")
            }
        }
    }

    /**
     * The token is only logged; no registration call is made from here.
     */
    override fun onNewToken(token: String) {
        Logger.info("FCMService", "Got a new token: $token")
    }

    fun showNotification(message: RemoteMessage) {
        // The ID is recorded only after the launch check, so a message skipped during a client
        // launch is not treated as seen.
        if (lastMessageId == message.messageId) {
            Logger.debug("FCMService", "Same message ID, skipping")
            return
        }
        if (ClientLauncher.launchRequested) {
            Logger.debug("FCMService", "Client is launching, skipping push notification")
            return
        }
        lastMessageId = message.messageId
        // This hash is the notification id passed to notify and the "id" extra sent to
        // DismissButtonReceiver, which cancels by the same value.
        val notifcode = message.messageId.hashCode()

        // Title and body prefer the data payload, then the notification payload, then fixed
        // defaults.
        val title = message.data["title"] ?: (message.notification?.title ?: "Lumora")

        val body = message.data["body"] ?: (message.notification?.body ?: "New notification")

        val notificationId = message.data["notificationId"]
        val type = message.data["type"]
        val platforms = message.data["platforms"]
        val attachedImage = message.data["attachedImage"]
        val overrideIcon = message.data["overrideIcon"]
        // Deduplication by notificationId applies only when the payload carries one.
        if (notificationId != null) {
            if (lastNotificationId == notificationId) {
                Logger.debug("FCMService", "Same notification ID, skipping")
                return
            }
            lastNotificationId = notificationId
        }
        val actions = parseActions(message.data["actions"])
        // Check if the client is active
        val clientRunning = UnityPlayerActivity.clientShown && !UnityPlayerActivity.paused
        // Group announcements and notifications while the client is active use the quiet channel
        val channelId = if (type == "group.announcement" || clientRunning) "silent_channel" else "default_channel"
        val builder = NotificationCompat.Builder(applicationContext, channelId).apply {
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setSmallIcon(2131231151)
            setContentTitle(title)
            setContentText(body)
            setStyle(NotificationCompat.BigTextStyle().bigText(body))
            setAutoCancel(true)

            // Intent to open the activity when the notification is tapped
            val intent = Intent(applicationContext, MainActivity::class.java).apply {
                putExtra("id", notifcode)
                putExtra("isNotification", true)
                putExtra("notificationId", notificationId)
                putExtra("type", type)
                putExtra("platforms", platforms)
                putExtra("attachedImage", attachedImage)
                putExtra("overrideIcon", overrideIcon)
            }

            // The content intent uses the bare message hash as its request code, while each action
            // adds its type's hash. Without distinct codes, FLAG_UPDATE_CURRENT would overwrite
            // the extras of another PendingIntent for the same activity.
            setContentIntent(PendingIntent.getActivity(applicationContext, message.messageId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
        if (actions.isNotEmpty()) {
            Logger.debug("FCMService", "Adding actions to notification")
            for (action in actions) {
                // Actions without a type get no button.
                val actionName = action.type ?: continue
                if (actionName == "delete") {
                    // Deletion goes through a broadcast rather than MainActivity, so the app is
                    // not opened when the button is pressed.
                    val intent = Intent(applicationContext, DismissButtonReceiver::class.java).apply {
                        putExtra("id", notifcode)
                        putExtra("isNotification", true)
                        putExtra("notificationId", notificationId)
                    }
                    val pendingIntent = PendingIntent.getBroadcast(applicationContext, message.messageId.hashCode() + actionName.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    val textTemplate = action.textTemplate
                    builder.addAction(2131231322, textTemplate?.defaultTemplate, pendingIntent)
                } else {
                    val intent = Intent(applicationContext, MainActivity::class.java).apply {
                        putExtra("id", notifcode)
                        putExtra("isNotification", true)
                        putExtra("notificationId", notificationId)
                        putExtra("type", type)
                        putExtra("platforms", platforms)
                        putExtra("attachedImage", attachedImage)
                        putExtra("overrideIcon", overrideIcon)
                        putExtra("actionType", action.type)
                        putExtra("travelLocation", action.travelLocation)
                    }
                    val pendingIntent = PendingIntent.getActivity(applicationContext, message.messageId.hashCode() + actionName.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    // A join action gets no button unless platforms mentions android,
                    // case-insensitively. "standalonewindows" or a missing value appends "(PC
                    // Only)" to the body, while "android,standalonewindows" adds the button.
                    val shouldShowTravelLocation = actionName.contains("join") && platforms?.lowercase(Locale.ROOT)?.contains("android") != true
                    if (shouldShowTravelLocation) {
                        builder.setContentText("$body - (PC Only)")
                        builder.setStyle(NotificationCompat.BigTextStyle().bigText("$body - (PC Only)"))
                    } else {
                        val textTemplate = action.textTemplate
                        builder.addAction(2131231322, textTemplate?.defaultTemplate, pendingIntent)
                    }
                }
            }
        }
        // Show the notification
        val notificationManager = getSystemService(NotificationManager::class.java)!!
        // notifcode also decides replacement: a later message with the same ID hash replaces the
        // notification that is already shown.
        notificationManager.notify(notifcode, builder.build())
    }

    object NotificationHelper {
        /**
         * Called by DismissButtonReceiver with the id that showNotification used in notify.
         */
        fun cancelNotification(context: Context, notificationId: Int) {
            val notificationManager = context.getSystemService(NotificationManager::class.java)!!
            notificationManager.cancel(notificationId)
        }

        /**
         * Safe to call on every approval message. Recreating an existing channel id leaves its
         * sound, lights and importance as first created, and only the name and description can
         * change.
         */
        fun createSignInApprovalChannel(context: Context) {
            // The sound is addressed as a raw resource of this package by numeric id.
            val audiourl = Uri.parse("android.resource://${context.packageName}/2131886086")
            val builder = AudioAttributes.Builder().apply {
                setUsage(AudioAttributes.USAGE_NOTIFICATION)
                setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            }
            val audioattributes = builder.build()
            Logger.info("FCMService", "Creating sign-in approval notification channel...")
            val notificationChannel = NotificationChannel("sign_in_approval_channel", context.getString(2131952817), NotificationManager.IMPORTANCE_HIGH).apply {
                setShowBadge(true)
                enableLights(true)
                lightColor = Color.RED
                enableVibration(true)
                description = context.getString(2131952816)
                setSound(audiourl, audioattributes)
            }
            val notificationManager = context.getSystemService(NotificationManager::class.java)!!
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Invoked by the delete action's PendingIntent from showNotification.
     */
    class DismissButtonReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                // A missing "id" extra yields 0, which is passed to cancel unchanged.
                val notifid = intent.getIntExtra("id", 0)
                // Clear the user notification after the user presses the button
                NotificationHelper.cancelNotification(context, notifid)
                // After the system notification is cleared, the app-side record is dismissed only
                // when the push carried a notificationId.
                val notificationId = intent.getStringExtra("notificationId")
                if (notificationId != null) {
                    NotificationManager2.instance.dismissNotification(notificationId, false)
                }
            }
        }
    }

    /**
     * Parsed by Gson from the "actions" JSON array in the data payload. type selects delete or
     * activity handling, data is searched by findGroupId, travelLocation is forwarded as an intent
     * extra, and textTemplate supplies the button label.
     */
    data class MessageAction(
        @SerializedName("type") val type: String? = null,
        @SerializedName("icon") val icon: String? = null,
        @SerializedName("data") val data: String? = null,
        @SerializedName("travelLocation") val travelLocation: String? = null,
        @SerializedName("textTemplate") val textTemplate: TextTemplate? = null
    )

    /**
     * Only defaultTemplate is read in this class, and it is used as an action button's label.
     */
    data class TextTemplate(
        @SerializedName("key") val key: String? = null,
        @SerializedName("defaultTemplate") val defaultTemplate: String? = null
    )

}
