/*
 * Note record read by Gson that adds its own id, a userId and a createdAt string to the target and
 * note.
 */
package com.lannetec.app.api.data.notes

import com.google.gson.annotations.SerializedName

data class UserNoteResponse(
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("id") val id: String,
    @SerializedName("note") val note: String,
    @SerializedName("targetUserId") val targetUserId: String,
    @SerializedName("userId") val userId: String,
)
