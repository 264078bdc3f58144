/*
 * Gson maps a user's presence into these fields, turning the snake_case keys last_activity and
 * last_login into camelCase properties.
 */
package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName

data class PresenceModel(
    @field:SerializedName("instanceId") val instanceId: String,
    @field:SerializedName("last_activity") val lastActivity: String,
    @field:SerializedName("last_login") val lastLogin: String,
    @field:SerializedName("location") val location: String,
    @field:SerializedName("platform") val platform: String,
    @field:SerializedName("state") val state: String,
    @field:SerializedName("travelingToInstance") val travelingToInstance: String,
    @field:SerializedName("travelingToLocation") val travelingToLocation: String,
    @field:SerializedName("travelingToWorld") val travelingToWorld: String,
    @field:SerializedName("worldId") val worldId: String
)
