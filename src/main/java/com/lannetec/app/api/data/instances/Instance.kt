/*
 * Holds one instance record as parsed from JSON by Gson, with each property bound to its JSON key
 * through a SerializedName annotation on the backing field, so Kotlin names such as n_users match
 * the wire keys exactly; the nested world object is parsed into a World by the same mapping.
 */
package com.lannetec.app.api.data.instances

import com.google.gson.annotations.SerializedName
import com.lannetec.app.api.data.worlds.World

/**
 * As a data class, its equals, hashCode and copy cover every constructor property, including the
 * tags list and the nested World. Platforms is typed Any?, so Gson fills it with its generic JSON
 * types, such as a map for an object or a list for an array.
 */
data class Instance(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("location") val location: String,
    @field:SerializedName("instanceId") val instanceId: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("ownerId") val ownerId: String,
    @field:SerializedName("tags") val tags: List<String>,
    @field:SerializedName("displayName") val displayName: String?,
    @field:SerializedName("closedAt") val closedAt: String?,
    @field:SerializedName("hardClose") val hardClose: Boolean?,
    @field:SerializedName("active") val active: Boolean,
    @field:SerializedName("n_users") val n_users: Int,
    @field:SerializedName("hasCapacityForYou") val hasCapacityForYou: Boolean,
    @field:SerializedName("capacity") val capacity: Int,
    @field:SerializedName("recommendedCapacity") val recommendedCapacity: Int,
    @field:SerializedName("userCount") val userCount: Int,
    @field:SerializedName("queueEnabled") val queueEnabled: Boolean,
    @field:SerializedName("queueSize") val queueSize: Int,
    @field:SerializedName("platforms") val platforms: Any?,
    @field:SerializedName("gameServerVersion") val gameServerVersion: String?,
    @field:SerializedName("secureName") val secureName: String?,
    @field:SerializedName("shortName") val shortName: String?,
    @field:SerializedName("world") val world: World?,
    @field:SerializedName("clientNumber") val clientNumber: String?,
    @field:SerializedName("region") val region: String?,
    @field:SerializedName("photonRegion") val photonRegion: String?,
    @field:SerializedName("canRequestInvite") val canRequestInvite: Boolean?,
    @field:SerializedName("permanent") val permanent: Boolean?,
    @field:SerializedName("strict") val strict: Boolean?,
    @field:SerializedName("ageGate") val ageGate: Boolean?
)
