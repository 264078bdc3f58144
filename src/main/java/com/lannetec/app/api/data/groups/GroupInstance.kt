/*
 * Gson maps each property from the JSON key named in its annotation; the defaults for ageGate and
 * full apply only when the class is built in Kotlin with those arguments left out.
 */
package com.lannetec.app.api.data.groups

import com.google.gson.annotations.SerializedName
import com.lannetec.app.api.data.worlds.World

/**
 * One open instance of a group, as listed by users/{id}/instances/groups.
 */
data class GroupInstance(
    @field:SerializedName("instanceId") val instanceId: String,
    @field:SerializedName("location") val location: String,
    @field:SerializedName("world") val world: World,
    @field:SerializedName("n_users") val n_users: Int,
    @field:SerializedName("ageGate") val ageGate: Boolean? = null,
    @field:SerializedName("full") val full: Boolean = false,
) {
    /**
     * Read from the nested world on each access, so it always matches world.id and needs no JSON
     * key of its own.
     */
    val worldId: String
        get() = world.id
}
