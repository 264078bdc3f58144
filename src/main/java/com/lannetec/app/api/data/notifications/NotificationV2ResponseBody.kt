/*
 * Carries a response as JSON under the keys responseType and responseData, not type and data.
 */
package com.lannetec.app.api.data.notifications

import com.google.gson.annotations.SerializedName

data class NotificationV2ResponseBody(
    @SerializedName("responseType")
    val type: String,
    @SerializedName("responseData")
    val data: String
)
