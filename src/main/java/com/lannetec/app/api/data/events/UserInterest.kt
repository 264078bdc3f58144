package com.lannetec.app.api.data.events

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Unlike Store and EventQuery, this is not Serializable. createdAt and updatedAt stay raw strings.
 */
data class UserInterest(
    @JsonFieldName("createdAt")
    val createdAt: String,
    @JsonFieldName("isFollowing")
    val isFollowing: Boolean,
    @JsonFieldName("updatedAt")
    val updatedAt: String
)
