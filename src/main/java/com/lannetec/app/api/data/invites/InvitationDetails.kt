/*
 * Gson-mapped details of an invitation, covering the world, several message texts, an image URL
 * and an inResponseTo reference.
 */
package com.lannetec.app.api.data.invites

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so missing JSON keys stay null instead of breaking the parse. As a data
 * class it gets value equality and copy.
 */
data class InvitationDetails(
    @field:SerializedName("worldId")
    val worldId: String?,
    @field:SerializedName("worldName")
    val worldName: String?,
    @field:SerializedName("inviteMessage")
    val inviteMessage: String?,
    @field:SerializedName("requestMessage")
    val requestMessage: String?,
    @field:SerializedName("imageUrl")
    val imageUrl: String?,
    @field:SerializedName("inResponseTo")
    val inResponseTo: String?,
    @field:SerializedName("responseMessage")
    val responseMessage: String?
)
