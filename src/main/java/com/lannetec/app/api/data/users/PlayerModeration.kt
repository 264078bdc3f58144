package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * A plain class rather than a data class, so equals compares identity and there is no copy or
 * componentN.
 */
class PlayerModeration(
    @field:JsonFieldName("id") val id: String,
    @field:JsonFieldName("type") val type: String,
    @field:JsonFieldName("sourceUserId") val sourceUserId: String,
    @field:JsonFieldName("sourceDisplayName") val sourceDisplayName: String,
    @field:JsonFieldName("targetUserId") val targetUserId: String,
    @field:JsonFieldName("targetDisplayName") val targetDisplayName: String,
    @field:JsonFieldName("created") val created: String
)
