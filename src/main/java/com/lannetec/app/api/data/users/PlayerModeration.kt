/*
 * Gson maps one moderation record that links a source user to a target user, with its type and
 * creation time.
 */
package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName

/**
 * Not a data class, so equality compares references.
 */
class PlayerModeration(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("sourceUserId") val sourceUserId: String,
    @field:SerializedName("sourceDisplayName") val sourceDisplayName: String,
    @field:SerializedName("targetUserId") val targetUserId: String,
    @field:SerializedName("targetDisplayName") val targetDisplayName: String,
    @field:SerializedName("created") val created: String
)
