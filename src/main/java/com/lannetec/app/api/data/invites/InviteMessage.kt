package com.lannetec.app.api.data.invites

import T6.b_2

/**
 * slot is the only nullable field; every other value is required.
 */
class InviteMessage(
    @field:b_2("canBeUpdated")
    val canBeUpdated: Boolean,
    @field:b_2("id")
    val id: String,
    @field:b_2("message")
    val message: String,
    @field:b_2("messageType")
    val messageType: String,
    @field:b_2("remainingCooldownMinutes")
    val remainingCooldownMinutes: Int,
    @field:b_2("slot")
    val slot: Int?,
    @field:b_2("updatedAt")
    val updatedAt: String
)
