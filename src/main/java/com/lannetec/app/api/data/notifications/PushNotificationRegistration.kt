package com.lannetec.app.api.data.notifications

import T6.b_2

/**
 * Not a data class, so equals compares identity, not fields.
 */
class PushNotificationRegistration(
    @b_2("id")
    val id: String,
    @b_2("deviceName")
    val deviceName: String,
    @b_2("registeredOn")
    val registeredOn: String?,
    @b_2("service")
    val service: String?,
    @b_2("token")
    val token: String?,
)
