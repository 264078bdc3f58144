package com.lannetec.app.api.data.notifications

import T6.b_2

/**
 * Every field is non-null without a default, and created_at stays an unparsed String.
 */
data class NotificationV1(
  @b_2("id") val id: String,
  @b_2("senderUserId") val senderUserId: String,
  @b_2("senderUsername") val senderUsername: String,
  @b_2("type") val type: String,
  @b_2("message") val message: String,
  @b_2("details") val details: String,
  @b_2("seen") val seen: Boolean,
  @b_2("created_at") val created_at: String
)
