/*
 * Gson-mapped notification record with sender identity, type, message, details, a seen flag and a
 * creation time kept as an unparsed string.
 */
package com.lannetec.app.api.data.notifications

import com.google.gson.annotations.SerializedName

/**
 * The property created_at keeps the snake_case spelling of its JSON key, unlike the camelCase keys
 * of the other fields.
 */
data class NotificationV1(
  @SerializedName("id") val id: String,
  @SerializedName("senderUserId") val senderUserId: String,
  @SerializedName("senderUsername") val senderUsername: String,
  @SerializedName("type") val type: String,
  @SerializedName("message") val message: String,
  @SerializedName("details") val details: String,
  @SerializedName("seen") val seen: Boolean,
  @SerializedName("created_at") val created_at: String
)
