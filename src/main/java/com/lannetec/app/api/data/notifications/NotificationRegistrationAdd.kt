/*
 * Gson-mapped registration payload pairing a device token with a device name and service label,
 * all required strings.
 */
package com.lannetec.app.api.data.notifications

import com.google.gson.annotations.SerializedName

class NotificationRegistrationAdd(
  @SerializedName("token") val token: String,
  @SerializedName("deviceName") val deviceName: String,
  @SerializedName("service") val service: String
)
