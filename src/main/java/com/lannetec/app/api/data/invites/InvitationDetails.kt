package com.lannetec.app.api.data.invites

import T6.b_2

/**
 * Every field is nullable, so callers must handle null for each one.
 */
data class InvitationDetails(
    @field:b_2("worldId")
    val worldId: String?,
    @field:b_2("worldName")
    val worldName: String?,
    @field:b_2("inviteMessage")
    val inviteMessage: String?,
    @field:b_2("requestMessage")
    val requestMessage: String?,
    @field:b_2("imageUrl")
    val imageUrl: String?,
    @field:b_2("inResponseTo")
    val inResponseTo: String?,
    @field:b_2("responseMessage")
    val responseMessage: String?
)
