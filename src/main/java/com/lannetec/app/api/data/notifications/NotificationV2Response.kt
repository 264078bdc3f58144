package com.lannetec.app.api.data.notifications

import T6.b_2

/**
 * Every field is a required non-null String; data stays unparsed text.
 */
data class NotificationV2Response(
    @b_2("type")
    val type: String,
    @b_2("data")
    val data: String,
    @b_2("icon")
    val icon: String,
    @b_2("text")
    val text: String
)
