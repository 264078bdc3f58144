package com.lannetec.app.api.data.notifications

import T6.b_2

/**
 * Both fields default to null, so an instance can be built with neither value.
 */
data class NotificationData(
  @b_2("userDisplayName") val userDisplayName: String? = null,
  @b_2("groupName") val groupName: String? = null
)
