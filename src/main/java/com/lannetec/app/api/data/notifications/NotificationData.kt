/*
 * Gson-mapped holder for optional notification details: a user display name and a group name, each
 * null when not given.
 */
package com.lannetec.app.api.data.notifications

import com.google.gson.annotations.SerializedName

data class NotificationData(
  @SerializedName("userDisplayName") val userDisplayName: String? = null,
  @SerializedName("groupName") val groupName: String? = null
)
