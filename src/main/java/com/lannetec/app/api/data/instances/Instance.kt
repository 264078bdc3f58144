package com.lannetec.app.api.data.instances

import T6.b_2
import com.lannetec.app.api.data.worlds.World

/**
 * Equality and hashCode compare all properties, so two snapshots with the same id but different
 * userCount or queueSize are unequal. Non-null properties such as tags must be supplied at
 * construction, while nullable ones may be absent. platforms is typed Any?, so callers must check
 * its type before use.
 */
data class Instance(
    @field:b_2("id") val id: String,
    @field:b_2("location") val location: String,
    @field:b_2("instanceId") val instanceId: String,
    @field:b_2("name") val name: String,
    @field:b_2("type") val type: String,
    @field:b_2("ownerId") val ownerId: String,
    @field:b_2("tags") val tags: List<String>,
    @field:b_2("displayName") val displayName: String?,
    @field:b_2("closedAt") val closedAt: String?,
    @field:b_2("hardClose") val hardClose: Boolean?,
    @field:b_2("active") val active: Boolean,
    @field:b_2("n_users") val n_users: Int,
    @field:b_2("hasCapacityForYou") val hasCapacityForYou: Boolean,
    @field:b_2("capacity") val capacity: Int,
    @field:b_2("recommendedCapacity") val recommendedCapacity: Int,
    @field:b_2("userCount") val userCount: Int,
    @field:b_2("queueEnabled") val queueEnabled: Boolean,
    @field:b_2("queueSize") val queueSize: Int,
    @field:b_2("platforms") val platforms: Any?,
    @field:b_2("gameServerVersion") val gameServerVersion: String?,
    @field:b_2("secureName") val secureName: String?,
    @field:b_2("shortName") val shortName: String?,
    @field:b_2("world") val world: World?,
    @field:b_2("clientNumber") val clientNumber: String?,
    @field:b_2("region") val region: String?,
    @field:b_2("photonRegion") val photonRegion: String?,
    @field:b_2("canRequestInvite") val canRequestInvite: Boolean?,
    @field:b_2("permanent") val permanent: Boolean?,
    @field:b_2("strict") val strict: Boolean?,
    @field:b_2("ageGate") val ageGate: Boolean?
)
