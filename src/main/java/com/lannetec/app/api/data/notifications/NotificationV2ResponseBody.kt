package com.lannetec.app.api.data.notifications

import T6.b_2

/**
 * Annotated names differ from properties: responseType for type, responseData for data.
 */
data class NotificationV2ResponseBody(
    @b_2("responseType")
    val type: String,
    @b_2("responseData")
    val data: String
)
