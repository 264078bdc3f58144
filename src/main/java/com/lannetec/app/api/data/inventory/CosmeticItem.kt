/*
 * Models a cosmetic inventory item read from JSON by Gson. Each property is bound to its JSON key
 * through a field-level SerializedName annotation, so Kotlin names such as createdAt can differ
 * from keys such as created_at. The item holds one Metadata record, which holds a list of Asset
 * records for the files behind the item. All three classes implement Serializable, and Java
 * serialization of the whole graph also needs the Attribution type held here to be serializable.
 */
package com.lannetec.app.api.data.inventory

import com.google.gson.annotations.SerializedName
import com.lannetec.app.api.data.economy.Attribution
import java.io.Serializable

data class CosmeticItem(
    @field:SerializedName("attribution")
    val attribution: Attribution,
    @field:SerializedName("authorId")
    val authorId: String,
    @field:SerializedName("childCount")
    val childCount: Int,
    @field:SerializedName("collections")
    val collections: List<String>,
    @field:SerializedName("created_at")
    val createdAt: String,
    @field:SerializedName("defaultAttributes")
    val defaultAttributes: Map<String, Any>,
    @field:SerializedName("description")
    val description: String,
    @field:SerializedName("dropStatus")
    val dropStatus: String,
    @field:SerializedName("equipSlots")
    val equipSlots: List<String>,
    @field:SerializedName("flags")
    val flags: List<String>,
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("imageUrl")
    val imageUrl: String,
    @field:SerializedName("itemType")
    val itemType: String,
    @field:SerializedName("itemTypeLabel")
    val itemTypeLabel: String,
    @field:SerializedName("metadata")
    val metadata: Metadata,
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("productId")
    val productId: String,
    @field:SerializedName("publishedListings")
    val publishedListings: List<String>?,
    @field:SerializedName("releaseStatus")
    val releaseStatus: String,
    @field:SerializedName("tags")
    val tags: List<String>,
    @field:SerializedName("updated_at")
    val updatedAt: String,
    @field:SerializedName("validateUserAttributes")
    val validateUserAttributes: Boolean
) : Serializable {
    // Display details for the item. gradientStart and gradientEnd default to null; Gson sets
    // fields reflectively rather than calling this constructor, so a missing key also leaves them
    // null.
    data class Metadata(
        @field:SerializedName("animated")
        val animated: Boolean,
        @field:SerializedName("assets")
        val assets: List<Asset>,
        @field:SerializedName("gradientStart")
        val gradientStart: String? = null,
        @field:SerializedName("gradientEnd")
        val gradientEnd: String? = null
    ) : Serializable {
        /**
         * One file behind the item, reached by its url. The animation timing fields are nullable
         * with null defaults, so a static asset can leave them out.
         */
        data class Asset(
            @field:SerializedName("fileId")
            val fileId: String?,
            @field:SerializedName("type")
            val type: String,
            @field:SerializedName("url")
            val url: String,
            @field:SerializedName("animationDuration")
            val animationDuration: Int? = null,
            @field:SerializedName("animationFramesPerSecond")
            val animationFramesPerSecond: Double? = null,
            @field:SerializedName("frameCount")
            val frameCount: Int? = null,
            @field:SerializedName("loopCount")
            val loopCount: Int? = null,
            @field:SerializedName("totalDurationMs")
            val totalDurationMs: Int? = null
        ) : Serializable
    }
}
