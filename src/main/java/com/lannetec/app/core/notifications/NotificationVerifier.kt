/*
 * Decides whether an incoming push message should be shown, by checking its data map against app
 * state before calling service.showNotification. A message carrying a notificationId is shown only
 * if that id is in NotificationManager2's stored list. Types starting with "group." take one of
 * three paths: join requests and announcements go to GroupManager with a callback object that
 * holds the message and service, while invites are matched against stored invite notifications.
 * Types containing "boop" are shown only when addressed to the current user, and anything else is
 * logged and dropped.
 */
package com.lannetec.app.core.notifications

import android.util.Log
import app.auth.CurrentUserHolder
import app.files.Logger
import app.group.GroupManager
import app.group.MembershipOrFavoriteCallback
import app.init.PlatformHelper
import com.google.firebase.messaging.RemoteMessage
import app.push.GroupMembershipLogCheck
import app.push.GroupMembershipCheck

/**
 * Implements the function type () -> Unit, so an instance is called like a function and runs
 * invoke.
 */
class NotificationVerifier(
    val message: RemoteMessage,
    val service: FCMService,
    val userId: String
) : () -> Unit {
    override fun invoke() {
        val registration = FCMService.registration

        val notificationId = message.data["notificationId"]
        // A missing type becomes "", which matches neither "group." nor "boop" and so reaches the
        // final warning unless a notificationId is present.
        val type = message.data["type"] ?: ""

        Logger.info(TAG, "Verifying notification - type: $type, notificationId: $notificationId")

        // notificationId takes priority, so a message that has both an id and a type is checked
        // only against the stored list.
        if (notificationId != null) {
            val notification = NotificationManager2.findNotification(notificationId)
            if (notification == null) {
                Logger.warn(TAG, "notificationId not found in app's notification list: $notificationId")
                return
            }
            Logger.info(TAG, "Notification verified!")
            service.showNotification(message)
        } else if (type.startsWith("group.")) {
            // Group types other than the three below fall to the empty else branch and are dropped
            // without a log line.
            when (type) {
                "group.joinRequest" -> {
                    val actions = FCMService.parseActions(message.data["actions"])
                    if (actions.isEmpty()) {
                        Logger.warn(TAG, "No actions found in group.invite")
                        return
                    }
                    val groupId = FCMService.findGroupId(actions)
                    // An empty groupId is rejected the same way as a missing one, so GroupManager
                    // is never queried with an empty id.
                    if (groupId == null || groupId.isEmpty()) {
                        Logger.warn(TAG, "groupId could not be derived from actions")
                        return
                    }
                    // The decision to show moves to GroupMembershipCheck once the membership fetch
                    // answers.
                    GroupManager.instance.fetchGroupMembership(
                        GroupMembershipCheck(message, service, groupId),
                        userId,
                        groupId
                    )
                }
                "group.invite" -> {
                    val actions = FCMService.parseActions(message.data["actions"])
                    if (actions.isEmpty()) {
                        Logger.warn(TAG, "No actions found in group.invite")
                        return
                    }

                    val groupId = FCMService.findGroupId(actions)
                    if (groupId == null || groupId.isEmpty()) {
                        Logger.warn(TAG, "groupId could not be derived from actions")
                        return
                    }

                    // The first stored "group.invite" whose link group matches calls showNotification,
                    // and the loop then stops.
                    val notifications = NotificationManager2.notifications
                    // If no stored invite matches, nothing is shown; only the mismatched links are
                    // logged.
                    for (notification in notifications) {
                        if (notification.type == "group.invite") {
                            // The group id is the part of the link before the first colon, so
                            // "g42:inviter" gives "g42", and a link with no colon is compared
                            // whole.
                            val notifGroupId = notification.link?.let { link ->
                                link.split(":").firstOrNull()
                            }

                            if (notifGroupId != null) {
                                if (notifGroupId == groupId) {
                                    Logger.info(TAG, "User has a group invite for groupId: $groupId")
                                    service.showNotification(message)
                                    break
                                } else {
                                    Log.w(TAG, "groupId does not match link: $groupId != $notifGroupId", null)
                                }
                            } else {
                                Log.w(TAG, "groupId could not be derived from link: ${notification.link}", null)
                            }
                        }
                    }
                }
                "group.announcement" -> {
                    val title = message.data["title"] ?: ""
                    // A title of "Chess Club: Weekly meetup" gives "Chess Club"; an empty title
                    // gives "", which is still passed on.
                    val groupName = title.split(":").getOrNull(0)

                    if (groupName != null) {
                        val groupCheck = GroupMembershipLogCheck(message, service, groupName)
                        Logger.info(
                            GroupManager.TAG,
                            "Checking group membership for userId=$userId, groupName=$groupName"
                        )
                        GroupManager.instance.fetchMembershipOrFavorite(
                            MembershipOrFavoriteCallback(userId, groupName, { isMember -> groupCheck(isMember as Boolean) }, 0),
                            userId
                        )
                    } else {
                        Logger.warn(TAG, "groupName could not be derived: $title")
                    }
                }
                else -> {}
            }
        } else if (type.lowercase().contains("boop")) {
            Logger.info(TAG, "Boop notification received, showing notification")
            val receiverUserId = message.data["receiverUserId"]

            PlatformHelper.logMessage("Boop notification receiverUserId: ", receiverUserId, TAG)

            // A missing receiverUserId or no signed-in user always skips the notification.
            if (receiverUserId != null && receiverUserId == CurrentUserHolder.user?.id) {
                Logger.info(TAG, "Boop notification is for the current user, showing notification")
                service.showNotification(message)
            } else {
                Logger.warn(TAG, "Boop notification is not for the current user, skipping")
            }
        } else {
            Logger.warn(TAG, "Cannot verify, notificationId is null and type does not start with 'group.'")
            return
        }
    }

    /**
     * Log lines from this class share the "FCMService" tag.
     */
    private val TAG = "FCMService"

}
