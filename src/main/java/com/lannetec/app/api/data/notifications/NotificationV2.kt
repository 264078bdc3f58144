/*
 * Describes a notification as Gson reads it from JSON, with each property bound to its key by
 * @SerializedName. Each notification carries a list of NotificationV2Response entries and a nested
 * NotificationData object, and it keeps its timestamps as raw strings.
 */
package com.lannetec.app.api.data.notifications

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Only message and details are nullable with null defaults. Because details is typed Any, Gson
 * fills it with whatever JSON shape arrives, such as maps, lists, strings, numbers or booleans.
 * Gson does not run this constructor, so a missing key can still leave a non-null property null.
 */
data class NotificationV2(
    @SerializedName("id")
    val id: String,
    @SerializedName("version")
    val version: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("isSystem")
    val isSystem: Boolean,
    @SerializedName("ignoreDND")
    val ignoreDND: Boolean,
    @SerializedName("senderUserId")
    val senderUserId: String,
    @SerializedName("senderUsername")
    val senderUsername: String,
    @SerializedName("receiverUserId")
    val receiverUserId: String,
    @SerializedName("relatedNotificationsId")
    val relatedNotificationsId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("link")
    val link: String,
    @SerializedName("linkText")
    val linkText: String,
    @SerializedName("responses")
    val responses: ArrayList<NotificationV2Response>,
    @SerializedName("expiresAt")
    val expiresAt: String,
    @SerializedName("expiryAfterSeen")
    val expiryAfterSeen: Int,
    @SerializedName("requireSeen")
    val requireSeen: Boolean,
    @SerializedName("seen")
    val seen: Boolean,
    @SerializedName("canDelete")
    val canDelete: Boolean,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("data")
    val data: NotificationData,
    @SerializedName("details")
    val details: Any? = null,
)
