package com.lannetec.app.api.data.instances

import com.google.gson.annotations.SerializedName

/**
 * Request body for creating a new instance.
 */
data class CreateInstanceRequest(
    @field:SerializedName("worldId") val worldId: String,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("region") val region: String,
    @field:SerializedName("ownerId") val ownerId: String,
    @field:SerializedName("roleIds") val roleIds: List<String>,
    @field:SerializedName("groupAccessType") val groupAccessType: String = "members",
    @field:SerializedName("queueEnabled") val queueEnabled: Boolean = false,
    @field:SerializedName("closedAt") val closedAt: String? = null,
    @field:SerializedName("canRequestInvite") val canRequestInvite: Boolean = false,
    @field:SerializedName("hardClose") val hardClose: Boolean? = null,
    @field:SerializedName("inviteOnly") val inviteOnly: Boolean? = null,
    @field:SerializedName("displayName") val displayName: String? = null
)
