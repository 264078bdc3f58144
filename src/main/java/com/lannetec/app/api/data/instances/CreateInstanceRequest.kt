package com.lannetec.app.api.data.instances

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Request body for creating a new instance.
 */
data class CreateInstanceRequest(
    @field:JsonFieldName("worldId") val worldId: String,
    @field:JsonFieldName("type") val type: String,
    @field:JsonFieldName("region") val region: String,
    @field:JsonFieldName("ownerId") val ownerId: String,
    @field:JsonFieldName("roleIds") val roleIds: List<String>,
    @field:JsonFieldName("groupAccessType") val groupAccessType: String = "members",
    @field:JsonFieldName("queueEnabled") val queueEnabled: Boolean = false,
    @field:JsonFieldName("closedAt") val closedAt: String? = null,
    @field:JsonFieldName("canRequestInvite") val canRequestInvite: Boolean = false,
    @field:JsonFieldName("hardClose") val hardClose: Boolean? = null,
    @field:JsonFieldName("inviteOnly") val inviteOnly: Boolean? = null,
    @field:JsonFieldName("displayName") val displayName: String? = null
)
