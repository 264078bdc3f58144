/*
 * Gson-mapped invite message with its text, type, slot and edit state.
 */
package com.lannetec.app.api.data.invites

import com.google.gson.annotations.SerializedName

/**
 * Only slot is nullable. Gson skips Kotlin's null checks, so a JSON that omits a key can still
 * leave a String field null.
 */
class InviteMessage(
    @field:SerializedName("canBeUpdated")
    val canBeUpdated: Boolean,
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("message")
    val message: String,
    @field:SerializedName("messageType")
    val messageType: String,
    @field:SerializedName("remainingCooldownMinutes")
    val remainingCooldownMinutes: Int,
    @field:SerializedName("slot")
    val slot: Int?,
    @field:SerializedName("updatedAt")
    val updatedAt: String
)
