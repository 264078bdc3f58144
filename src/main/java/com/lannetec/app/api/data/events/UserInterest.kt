/*
 * Gson decodes the follow state and its two timestamps, kept as unparsed strings, from JSON.
 */
package com.lannetec.app.api.data.events

import com.google.gson.annotations.SerializedName

data class UserInterest(
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("isFollowing")
    val isFollowing: Boolean,
    @SerializedName("updatedAt")
    val updatedAt: String
)
