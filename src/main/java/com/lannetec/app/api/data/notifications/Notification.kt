/*
 * Holds one in-app notification in a single model that can carry both the older version 1 payload
 * and the newer version 2 payload, with Gson mapping each JSON key through its SerializedName. The
 * companion factories build it from NotificationV1 or NotificationV2 objects, and the version they
 * set decides which timestamp getCreatedAt returns. getGroupId and getWorldNameFromDetails read
 * values out of the link, response or details text. Flags such as seen, seenLocally and didAnimate
 * are vars, so UI code can change them after the object is built.
 */
package com.lannetec.app.api.data.notifications

import android.util.Log
import com.google.gson.Gson
import com.lannetec.app.R
import com.lannetec.app.api.data.invites.InvitationDetails
import com.lannetec.app.core.NativeAndroidLayerApplication
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName

private const val GROUP_PREFIX = "grp_"

/**
 * The two creation timestamps are private, so callers read them through getCreatedAt: created_at
 * is filled for version 1 and createdAt for later versions. Because this is a data class, equals
 * and hashCode cover every constructor property, including the mutable flags. Setting seenLocally
 * on one copy therefore makes it unequal to an otherwise identical copy.
 */
data class Notification(
    @SerializedName("id")
    val id: String,
    @SerializedName("senderUserId")
    val senderUserId: String?,
    @SerializedName("senderUsername")
    val senderUsername: String?,
    @SerializedName("type")
    val type: String,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("seen")
    var seen: Boolean,
    @SerializedName("version")
    val version: Int,
    @SerializedName("details")
    val details: String? = null,
    @SerializedName("created_at")
    private val created_at: String? = null,

    @SerializedName("category")
    val category: String? = null,
    @SerializedName("isSystem")
    val isSystem: Boolean? = null,
    @SerializedName("ignoreDND")
    val ignoreDND: Boolean? = null,
    @SerializedName("receiverUserId")
    val receiverUserId: String? = null,
    @SerializedName("relatedNotificationsId")
    val relatedNotificationsId: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("linkText")
    val linkText: String? = null,
    @SerializedName("responses")
    val responses: ArrayList<NotificationV2Response>? = null,
    @SerializedName("expiresAt")
    val expiresAt: String? = null,
    @SerializedName("expiryAfterSeen")
    val expiryAfterSeen: Int? = null,
    @SerializedName("requireSeen")
    val requireSeen: Boolean? = null,
    @SerializedName("canDelete")
    val canDelete: Boolean? = null,
    @SerializedName("createdAt")
    private val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("data")
    val data: NotificationData? = null,

    @SerializedName("detailsV2")
    val detailsV2: Any? = null,

    @SerializedName("isHiddenFriendRequest")
    var isHiddenFriendRequest: Boolean = false,

    @SerializedName("createdAtDateTime")
    var createdAtDateTime: LocalDateTime? = null,
    @SerializedName("updatedAtDateTime")
    var updatedAtDateTime: LocalDateTime? = null,

    @SerializedName("isTestNotification")
    var isTestNotification: Boolean = false,

    @SerializedName("seenLocally")
    var seenLocally: Boolean = false,
    @SerializedName("didAnimate")
    var didAnimate: Boolean = false,
) {
    // Log tag for the error that getGroupId writes.
    private val tag = "Notification"

    companion object {
        /**
         * Version is fixed at 1 so that getCreatedAt reads created_at. Every field that only
         * version 2 has keeps its default, which is null or false.
         */
        fun createFromNotificationV1(notificationV1: NotificationV1, isHiddenFriendRequest: Boolean = false): Notification {
            return Notification(
                id = notificationV1.id,
                senderUserId = notificationV1.senderUserId,
                senderUsername = notificationV1.senderUsername,
                type = notificationV1.type,
                message = notificationV1.message,
                seen = notificationV1.seen,
                version = 1,
                details = notificationV1.details,
                created_at = notificationV1.created_at,
                isHiddenFriendRequest = isHiddenFriendRequest
            )
        }

        /**
         * The version is copied from the source and created_at is left null, so the timestamp
         * comes from createdAt. The details value is stored through toString, so
         * getWorldNameFromDetails later parses that string form.
         */
        fun createFromNotificationV2(notificationV2: NotificationV2): Notification {
            return Notification(
                id = notificationV2.id,
                senderUserId = notificationV2.senderUserId,
                senderUsername = notificationV2.senderUsername,
                type = notificationV2.type,
                message = notificationV2.message,
                seen = notificationV2.seen,
                version = notificationV2.version,
                details = notificationV2.details.toString(),
                created_at = null,
                category = notificationV2.category,
                isSystem = notificationV2.isSystem,
                ignoreDND = notificationV2.ignoreDND,
                receiverUserId = notificationV2.receiverUserId,
                relatedNotificationsId = notificationV2.relatedNotificationsId,
                title = notificationV2.title,
                imageUrl = notificationV2.imageUrl,
                link = notificationV2.link,
                linkText = notificationV2.linkText,
                responses = notificationV2.responses,
                expiresAt = notificationV2.expiresAt,
                expiryAfterSeen = notificationV2.expiryAfterSeen,
                requireSeen = notificationV2.requireSeen,
                canDelete = notificationV2.canDelete,
                createdAt = notificationV2.createdAt,
                updatedAt = notificationV2.updatedAt,
                data = notificationV2.data
            )
        }
    }

    // For example, version 1 returns created_at and version 2 returns createdAt. Either one can be
    // null.
    fun getCreatedAt(): String? {
        return if (this.version == 1) {
            this.created_at
        } else {
            this.createdAt
        }
    }

    // The group id comes either from a "group:grp_..." link or from the first comma-separated field of a response's data.
    fun getGroupId(): String {
        if (!this.link.isNullOrEmpty() && this.link.startsWith("group:")) {
            // For "group:grp_42", the split gives ["", "grp_42"], and index 1 is the candidate id.
            val groupId = this.link.split("group:")
            // The prefix check rejects a link with nothing usable after "group:", such as
            // "group:abc". In that case the search falls through to the responses.
            if (groupId.size > 1 && groupId[1].startsWith("grp_")) {
                return groupId[1]
            }
        }

        // Responses are scanned in order and the first match wins. For data "grp_7,accept" the id
        // is "grp_7", and data without a comma is checked as a whole.
        if (!this.responses.isNullOrEmpty()) {
            for (response in this.responses) {
                val groupId = response.data.split(",")[0]
                if (groupId.startsWith("grp_")) {
                    return groupId
                }
            }
        }

        // On failure the method logs and returns an empty string rather than throwing, so callers
        // must check for it.
        Log.e(tag, "getGroupId() failed to find a group id")
        return ""
    }

    fun getWorldNameFromDetails(): String {
        // The context comes from the application-wide AppServices singleton, so that instance must
        // exist before this is called.
        val context = NativeAndroidLayerApplication.AppServices.getInstance().context
        // A null or empty details string returns the placeholder name without being parsed.
        if (this.details.isNullOrEmpty()) {
            return context.getString(R.string.notifications_their_world)
        }

        // Gson throws to the caller if the details text is not valid JSON for InvitationDetails.
        val details: InvitationDetails = Gson().fromJson(this.details as String, InvitationDetails::class.java)
        var worldName = details.worldName
        // If the JSON has no worldName field, the same localized placeholder used for empty
        // details is returned.
        if (worldName == null) {
            worldName = context.getString(R.string.notifications_their_world)
        }
        return worldName
    }
}
