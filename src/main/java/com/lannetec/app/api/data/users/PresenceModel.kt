package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The JSON keys last_activity and last_login map to lastActivity and lastLogin. Every field is a
 * non-null String, including the travelingTo ones.
 */
data class PresenceModel(
    @field:JsonFieldName("instanceId") val instanceId: String,
    @field:JsonFieldName("last_activity") val lastActivity: String,
    @field:JsonFieldName("last_login") val lastLogin: String,
    @field:JsonFieldName("location") val location: String,
    @field:JsonFieldName("platform") val platform: String,
    @field:JsonFieldName("state") val state: String,
    @field:JsonFieldName("travelingToInstance") val travelingToInstance: String,
    @field:JsonFieldName("travelingToLocation") val travelingToLocation: String,
    @field:JsonFieldName("travelingToWorld") val travelingToWorld: String,
    @field:JsonFieldName("worldId") val worldId: String
)
