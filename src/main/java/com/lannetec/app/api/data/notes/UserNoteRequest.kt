/*
 * Request body that pairs a target user id with note text.
 */
package com.lannetec.app.api.data.notes

import com.google.gson.annotations.SerializedName

data class UserNoteRequest(
    @SerializedName("targetUserId") val targetUserId: String,
    @SerializedName("note") val note: String,
)
