/*
 * Holds one entry of a notification's responses list, with each field matched to its JSON key.
 */
package com.lannetec.app.api.data.notifications

import com.google.gson.annotations.SerializedName

data class NotificationV2Response(
    @SerializedName("type")
    val type: String,
    @SerializedName("data")
    val data: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("text")
    val text: String
)
