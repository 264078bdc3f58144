/*
 * Holds a world record that Gson maps from JSON, plus helpers that format counts for display and
 * read the raw instances list. Each instances entry is treated as a pair: element 0 is an instance
 * id and element 1 is an occupant count that Gson delivers as a Double. getPublicInstanceToJoin
 * combines those entries with InstanceHelper to choose an instance id, or it makes a new one.
 */
package com.lannetec.app.api.data.worlds

import com.lannetec.app.api.data.unity.UnityPackage
import java.io.Serializable
import java.util.UUID
import com.google.gson.annotations.SerializedName
import zenbetra.InstanceHelper
import zenbetra.InstanceHelper.InstanceInfo

data class World(
    @field:SerializedName("authorId") val authorId: String,
    @field:SerializedName("authorName") val authorName: String,
    @field:SerializedName("capacity") val capacity: Int,
    @field:SerializedName("created_at") val created_at: String,
    @field:SerializedName("description") val description: String,
    @field:SerializedName("favorites") private val favorites: Int,
    @field:SerializedName("featured") val featured: Boolean,
    @field:SerializedName("heat") val heat: Long,
    @field:SerializedName("id") val id: String,
    @field:SerializedName("imageUrl") val imageUrl: String,
    @field:SerializedName("instances") val instances: List<List<Any>>,
    @field:SerializedName("labsPublicationDate") val labsPublicationDate: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("namespace") val namespace: String,
    @field:SerializedName("occupants") private val occupants: Int,
    @field:SerializedName("organization") val organization: String,
    @field:SerializedName("popularity") val popularity: Long,
    @field:SerializedName("previewYoutubeId") val previewYoutubeId: String,
    @field:SerializedName("privateOccupants") val privateOccupants: Int,
    @field:SerializedName("publicOccupants") val publicOccupants: Int,
    @field:SerializedName("publicationDate") val publicationDate: String,
    @field:SerializedName("releaseStatus") val releaseStatus: String,
    @field:SerializedName("storeId") val storeId: String?,
    @field:SerializedName("tags") val tags: List<String>,
    @field:SerializedName("thumbnailImageUrl") val thumbnailImageUrl: String,
    @field:SerializedName("udonProducts") val udonProducts: List<Any>,
    @field:SerializedName("unityPackages") val unityPackages: List<UnityPackage>,
    @field:SerializedName("updated_at") val updated_at: String,
    @field:SerializedName("version") val version: Int,
    @field:SerializedName("visits") private val visits: Int
) : Serializable {
    fun getFavorites(): String {
        // Formats with the default locale's grouping separator, so 12345 becomes "12,345" in an
        // English locale.
        return "%,d".format(favorites)
    }

    fun getOccupants(): String {
        return "%,d".format(occupants)
    }

    fun getOccupantsInInstance(instanceId: String): Int? {
        // Takes the first entry whose id contains instanceId as a substring and casts its count
        // from Double to Int; it returns null when no entry matches.
        return instances.firstOrNull { it[0].toString().contains(instanceId) }
            ?.let { (it[1] as Double).toInt() }
    }

    fun getPublicInstanceToJoin(): PublicInstanceToJoin {
        val publicInstances = instances.mapNotNull { instance ->
            val instanceInfo = InstanceHelper.getInstanceInfo(id + ":" + instance[0])
            // Keeps only entries of type "public" or "group public" that are not hidden, each
            // paired with its raw occupant count.
            if ((instanceInfo.type == "public" || instanceInfo.type == "group public") && !instanceInfo.hidden) {
                instanceInfo to (instance[1] as Double)
            } else {
                null
            }
        }

        // No joinable public instance: fall back to a fresh random instance id
        if (publicInstances.isEmpty()) {
            // The fallback passes true here, while the path that picks an existing instance passes
            // false.
            return PublicInstanceToJoin(
                "$id:${UUID.randomUUID()}",
                true,
            )
        }

        return PublicInstanceToJoin(
            publicInstances
                .sortedWith(
                    compareBy<Pair<InstanceInfo, Double>> { it.first.type == "public" }
                        .thenByDescending { it.second }
                )
                .first().first.instanceId,
            false,
        )
    }

    fun getVisits(): String {
        return "%,d".format(visits)
    }

    fun instanceExists(instanceId: String): Boolean {
        // Uses the same substring test as getOccupantsInInstance, so an id that appears anywhere
        // in an entry's id counts as a match.
        return instances.any { it[0].toString().contains(instanceId) }
    }

    fun IsWorldAndroidCompatible(): Boolean {
        // True when at least one Unity package has the exact platform string "android".
        return unityPackages.any { it.platform == "android" }
    }
}
