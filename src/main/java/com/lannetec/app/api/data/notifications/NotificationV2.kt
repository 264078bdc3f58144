package com.lannetec.app.api.data.notifications

import T6.b_2
import java.util.ArrayList

/**
 * Only message and details have defaults, so every other field must be supplied. copy() is
 * shallow: a copy shares the same mutable responses list. Timestamps stay as Strings, and equality
 * on details depends on whatever object it holds.
 */
data class NotificationV2(
    @b_2("id")
    val id: String,
    @b_2("version")
    val version: Int,
    @b_2("type")
    val type: String,
    @b_2("category")
    val category: String,
    @b_2("isSystem")
    val isSystem: Boolean,
    @b_2("ignoreDND")
    val ignoreDND: Boolean,
    @b_2("senderUserId")
    val senderUserId: String,
    @b_2("senderUsername")
    val senderUsername: String,
    @b_2("receiverUserId")
    val receiverUserId: String,
    @b_2("relatedNotificationsId")
    val relatedNotificationsId: String,
    @b_2("title")
    val title: String,
    @b_2("message")
    val message: String? = null,
    @b_2("imageUrl")
    val imageUrl: String,
    @b_2("link")
    val link: String,
    @b_2("linkText")
    val linkText: String,
    @b_2("responses")
    val responses: ArrayList<NotificationV2Response>,
    @b_2("expiresAt")
    val expiresAt: String,
    @b_2("expiryAfterSeen")
    val expiryAfterSeen: Int,
    @b_2("requireSeen")
    val requireSeen: Boolean,
    @b_2("seen")
    val seen: Boolean,
    @b_2("canDelete")
    val canDelete: Boolean,
    @b_2("createdAt")
    val createdAt: String,
    @b_2("updatedAt")
    val updatedAt: String,
    @b_2("data")
    val data: NotificationData,
    @b_2("details")
    val details: Any? = null,
)
