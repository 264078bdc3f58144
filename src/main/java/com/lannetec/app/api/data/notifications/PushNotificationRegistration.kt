/*
 * Models a device's push registration in which only id and deviceName are non-null; being a plain
 * class, it has no data-class equality or copy.
 */
package com.lannetec.app.api.data.notifications

import com.google.gson.annotations.SerializedName

class PushNotificationRegistration(
    @SerializedName("id")
    val id: String,
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("registeredOn")
    val registeredOn: String?,
    @SerializedName("service")
    val service: String?,
    @SerializedName("token")
    val token: String?,
)
