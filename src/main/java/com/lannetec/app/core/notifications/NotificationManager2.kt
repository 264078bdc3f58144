/*
 * Keeps one shared in-memory list of notifications and runs the user's actions on it.
 * getNotifications fills the list by fetching V2 notifications, V1 notifications and hidden V1
 * friend requests in parallel, merging them newest first and then telling the registered
 * listeners. The other actions (dismiss, hide, respond, join, delete friend request) first look up
 * a notification by id in that list and then enqueue an API call with a callback, so they do
 * nothing until a refresh has loaded the id. Only dismissNotification recovers from a missing id,
 * by refreshing once and retrying.
 */
package com.lannetec.app.core.notifications

import android.widget.Toast
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentManager
import app.api.ApiClients
import app.base.BaseManager
import app.callbacks.DeleteFriendRequestCallback
import app.callbacks.RespondToNotificationCallback
import app.clientlauncher.ClientLauncher
import app.dialogs.AlertDialogs
import app.files.Logger
import app.files.ToastUtils
import app.push.NotificationListeners
import app.push.NotificationListener
import app.push.fetchNotificationsV1Block
import app.push.fetchNotificationsV2Block
import app.auth.CurrentUserHolder
import analytics.AmplitudeWrapper
import com.google.gson.Gson
import com.lannetec.app.R
import com.lannetec.app.api.data.invites.InvitationDetails
import com.lannetec.app.api.data.notifications.Notification
import com.lannetec.app.api.data.notifications.NotificationV2Response
import com.lannetec.app.api.data.notifications.NotificationV2ResponseBody
import com.lannetec.app.api.data.users.User
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity
import com.lannetec.app.ui.sections.notifications.NotificationsMoreFragment
import java.text.MessageFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zenbetra.InstanceHelper

/**
 * The mode value is only passed on to BaseManager; the shared instance in the companion is built
 * with 0.
 */
class NotificationManager2(mode: Int) :
    BaseManager(mode) {
    fun deleteFriendRequest(id: String) {
        val notification: Notification? =
            findNotification(id)
        if (notification != null) {
            Logger.log(
                TAG,
                "Delete friend request notification: " + notification.id
            )
            val friendsApi =
                ApiClients.friendsApi
            // The call is null when the notification has no sender id, and then nothing is tracked
            // or sent.
            val call =
                notification.senderUserId?.let { friendsApi.deleteFriendRequest(it, notification.id) }
            call?.let { track(it) }
            call?.enqueue(
                DeleteFriendRequestCallback(
                    notification
                )
            )
        }
    }

    /**
     * Version 1 notifications are hidden and version 2 ones get the "delete" response; any other
     * version is left as it is.
     */
    fun dismissNotification(notificationId: String, retry: Boolean) {
        Logger.log(
            TAG,
            "Dismissing notification: $notificationId, retry=$retry"
        )
        val notificationById: Notification? =
            findNotification(notificationId)
        if (notificationById != null) {
            if (notificationById.version == 1) {
                hideNotificationV1(notificationById.id)
            }
            if (notificationById.version == 2) {
                respondToNotification(notificationById.id, "delete")
            }
        } else {
            // The notification may not be loaded yet: refresh once and try again
            getNotifications(
                false
            ) {
                // The first call passes retry=false, so a miss refreshes and calls again with
                // retry=true. A second miss refreshes again but stops there, so there is at most
                // one retry. Nothing happens at all when there is no current user, because
                // getNotifications then never runs the callback.
                if (!retry) instance.dismissNotification(
                    notificationId,
                    true
                )
            }
        }
    }

    /**
     * Any Exception from the fetch is logged and turned into an empty list. For the merge in
     * getNotifications, a failed source therefore looks the same as one with no notifications, so
     * the items it held are removed from the local list.
     */
    suspend fun fetchNotificationsV1(
        limit: Int,
        type: String?,
        hidden: Boolean?
    ): List<Notification> {
        Logger.log(
            TAG,
            "fetchNotificationsV1(n=" + limit + ", type=" + type + ", after=null, hidden=" + hidden + ")"
        )
        return try {
            withContext(Dispatchers.IO) {
                fetchNotificationsV1Block(
                    limit,
                    type,
                    hidden
                )
            }
        } catch (e: Exception) {
            Log.e(
                TAG,
                "Error fetching notifications V1",
                e
            )
            emptyList()
        }
    }

    /**
     * Runs the fetch on the IO dispatcher and handles failures the same way as the V1 fetch: a
     * logged error and an empty list.
     */
    suspend fun fetchNotificationsV2(limit: Int): List<Notification> {
        Logger.log(
            TAG,
            "fetchNotificationsV2(limit=$limit)"
        )
        return try {
            withContext(Dispatchers.IO) {
                fetchNotificationsV2Block(
                    limit
                )
            }
        } catch (e: Exception) {
            Log.e(
                TAG,
                "Error fetching notifications V2",
                e
            )
            emptyList()
        }
    }

    fun hideNotificationV1(id: String) {
        val notification =
            findNotification(id) ?: return
        Logger.log(
            TAG,
            "Hiding notification: " + notification.id
        )
        val notificationsApi =
            ApiClients.notificationsApi
        val call =
            notificationsApi.hideNotificationV1(notification.id)
        track(call)
        // track is called before enqueue so the call is registered through BaseManager before it
        // starts; the other actions here keep this order too.
        call.enqueue(
            AlertDialogs(
                6,
                notification
            )
        )
    }

    fun joinFromNotification(id: String) {
        val findNotification: Notification? =
            findNotification(id)
        if (findNotification == null) return
        val details = findNotification.details
        val tag =
            TAG
        // A missing or empty details string ends the join early with a toast, before anything is
        // tracked or dismissed.
        if (details == null || details.length == 0) {
            Log.e(tag, "Notification details is null", null as Throwable?)
            ToastUtils.showToast(
                Toast.LENGTH_SHORT,
                "Error: Details is null"
            )
            return
        }
        // The response is tracked before the JSON is parsed, so it is counted even if the parse or
        // the worldId assertion below throws.
        trackResponse(findNotification, "join")
        val invitation = Gson().fromJson(
            findNotification.details,
            InvitationDetails::class.java
        ) as InvitationDetails
        val worldId = invitation.worldId!!
        val instanceInfo = InstanceHelper.getInstanceInfo(worldId)
        val ageGated: Boolean = instanceInfo.ageGated
        val user: User? = CurrentUserHolder.currentUser
        // The user counts as verified only when both ageVerified and isAdult are true; a null user
        // or a null flag means not verified.
        var userIsVerified = user != null && user.ageVerified == true
        if (userIsVerified) {
            userIsVerified = user != null && user.isAdult == true
        }
        Logger.log(
            tag,
            "Join user from notification: " + findNotification.id + ", ageGated=" + ageGated + ", userIsVerified=" + userIsVerified
        )
        // Example: for an age-gated instance, a user with ageVerified=true but isAdult=false gets
        // the toast and no launch.
        if (ageGated && !userIsVerified) {
            ToastUtils.showToast(
                Toast.LENGTH_LONG,
                MessageFormat.format(
                    NativeAndroidLayerApplication.instance.getString(R.string.json_confirm_owner_18),
                    "18+"
                )
            )
        } else {
            ClientLauncher.instance.launchClient(
                invitation.worldId,
                invitation.worldName,
                2,
                instanceInfo.worldId,
                instanceInfo.instanceId
            )
        }
        // The invite is dismissed whether the launch happened or the age gate blocked it.
        dismissNotification(id, false)
    }

    fun respondToNotification(id: String, type: String) {
        val notification =
            findNotification(id) ?: return
        val notificationResponse: NotificationV2Response? =
            notification.responses?.firstOrNull { it.type == type }
        val tag =
            TAG
        if (notificationResponse == null) {
            Log.e(
                tag,
                "Couldn't find a matching response type",
                null as Throwable?
            )
            return
        }
        val notificationResponseBody = NotificationV2ResponseBody(
            type,
            notificationResponse.data
        )
        val notification2: Notification? =
            findNotification(id)
        if (notification2 != null) {
            Logger.log(
                tag,
                "Responding to notification: " + notification2.id + " with response type: " + notificationResponseBody.type
            )
            val notificationCall =
                ApiClients.notificationsApi.respondToNotificationV2(notification2.id, notificationResponseBody)
            track(notificationCall)
            notificationCall.enqueue(RespondToNotificationCallback(notification2, 2, notificationResponseBody))
        }
    }

    companion object {
        @JvmField
        val instance = NotificationManager2(0)

        const val TAG = "NotificationManager"

        @JvmField
        val listeners = NotificationListeners()

        @JvmField
        val notifications: ArrayList<Notification> = ArrayList()

        @JvmStatic
        fun findNotification(id: String): Notification? {
            for (next in notifications) {
                if (next.id == id) {
                    return next
                }
            }
            return null
        }

        @JvmStatic
        fun getNotifications(forceRefresh: Boolean, callback: () -> Unit) {
            Logger.log(
                TAG,
                "Getting notifications, forceRefresh=$forceRefresh"
            )
            // Without a signed-in user nothing is fetched and the callback is never invoked.
            if (CurrentUserHolder.currentUser != null) {
                val scope = MainActivity.mainActivityScope
                scope.launch {
                    // V2 notifications, V1 notifications and hidden friend requests are fetched in parallel
                    val v2 = async {
                        instance.fetchNotificationsV2(100)
                    }
                    val v1 = async {
                        instance.fetchNotificationsV1(100, null, null)
                    }
                    val friendRequests = async {
                        instance.fetchNotificationsV1(100, "friendRequest", true)
                    }

                    val results = listOf(v2.await(), v1.await(), friendRequests.await())
                    val allFetched = results.flatten()

                    // Drops every local item whose id none of the three sources returned, in both
                    // modes, so a notification deleted on the server disappears on the next
                    // refresh.
                    notifications.removeIf { item: Notification ->
                        !allFetched.map { it.id }.toSet().contains(item.id)
                    }

                    // distinctBy keeps the first occurrence, and results are ordered V2, V1,
                    // friend requests. So if two sources return the same id, the V2 copy wins over
                    // V1, and V1 over the friend-request copy.
                    val unique = allFetched.distinctBy { it.id }.toMutableList()

                    unique.forEach {
                        // seenLocally is only set to true here, never cleared, so a local seen
                        // mark survives even when the server copy is unseen.
                        if (it.seen) it.seenLocally = true
                    }

                    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX")
                    // The pattern reads the trailing offset, but LocalDateTime keeps only the
                    // local date and time, so the offset is dropped. Items that already have a
                    // parsed date are kept as they are.
                    val withDates = unique.map { item: Notification -> if (item.createdAtDateTime == null) item.copy(createdAtDateTime = LocalDateTime.parse(item.getCreatedAt(), formatter)) else item }

                    // Newest first
                    val sorted: List<Notification> = withDates.sortedWith(Comparator { item: Notification, item2: Notification -> compareValues(item2.createdAtDateTime, item.createdAtDateTime) })

                    // A forced refresh replaces the whole list and always notifies. Otherwise only
                    // ids not already held are appended, existing objects are kept unchanged, and
                    // listeners are notified only when something was added, so the removals above
                    // alone trigger no notification.
                    if (forceRefresh) {
                        notifications.clear()
                        notifications.addAll(sorted)
                        listeners.notifyListeners()
                    } else {
                        var newAdded = false
                        for (next4 in sorted) {
                            if (!notifications.any { it.id == next4.id }) {
                                notifications.add(next4)
                                newAdded = true
                            }
                        }
                        if (newAdded) listeners.notifyListeners()
                    }
                    // The callback runs only after the list has been merged, which is what the
                    // retry in dismissNotification depends on.
                    callback.invoke()
                }
            }
        }

        @JvmStatic
        fun showMoreMenu(id: String, type: String, displayName: String?) {
            Logger.log(
                TAG,
                "Opening more menu for notification: $id, type=$type"
            )
            // The sheet is shown on the main activity's fragment manager with no tag; its id, type
            // and displayName are passed in as fragment arguments.
            val mainActivity: FragmentManager = NativeAndroidLayerApplication.instance.mainActivity.supportFragmentManager
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("type", type)
            bundle.putString(
                "displayName",
                displayName
            )
            val notificationsMoreFragment = NotificationsMoreFragment()
            notificationsMoreFragment.arguments = bundle
            notificationsMoreFragment.show(mainActivity, null)
        }

        @JvmStatic
        fun removeNotification(notification: Notification) {
            // Removal uses the notification's equals, not an id match.
            notifications.remove(notification)
            val listenerSet = listeners
            // Iterates over a copy of the listener items, so a listener may unregister itself
            // during onRemoved; items that are not a NotificationListener are skipped.
            for (listener in listenerSet.items.toList()) {
                (listener as? NotificationListener)?.onRemoved(notification)
            }
        }

        @JvmStatic
        fun trackResponse(notification: Notification, responseType: String) {
            Logger.log(
                TAG,
                "Tracking notification response: " + notification.id + ", responseType=" + responseType
            )
            // Sends analytics event 28 with the whole notification and the response type as its
            // properties.
            AmplitudeWrapper.trackEvent(
                28,
                mapOf(
                    AmplitudeWrapper.EventProperty.NOTIFICATION to notification,
                    AmplitudeWrapper.EventProperty.RESPONSETYPE to responseType
                )
            )
        }
    }
}
