package com.lannetec.app.api.data.notifications

import T6.b_2

/**
 * Not a data class, so equality is by reference and there is no copy().
 */
class NotificationRegistrationAdd(
  @b_2("token") val token: String,
  @b_2("deviceName") val deviceName: String,
  @b_2("service") val service: String
)
