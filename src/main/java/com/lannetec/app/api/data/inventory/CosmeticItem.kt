package com.lannetec.app.api.data.inventory

import T6.b_2
import com.lannetec.app.api.data.economy.Attribution
import java.io.Serializable

/**
 * Implements java.io.Serializable, so every value it holds must be serializable too. Metadata and
 * Asset declare it, and the Any values in defaultAttributes must also be, or writing the object
 * fails. publishedListings is the only nullable list. Timestamps are kept as unparsed strings.
 */
data class CosmeticItem(
    @field:b_2("attribution")
    val attribution: Attribution,
    @field:b_2("authorId")
    val authorId: String,
    @field:b_2("childCount")
    val childCount: Int,
    @field:b_2("collections")
    val collections: List<String>,
    @field:b_2("created_at")
    val createdAt: String,
    @field:b_2("defaultAttributes")
    val defaultAttributes: Map<String, Any>,
    @field:b_2("description")
    val description: String,
    @field:b_2("dropStatus")
    val dropStatus: String,
    @field:b_2("equipSlots")
    val equipSlots: List<String>,
    @field:b_2("flags")
    val flags: List<String>,
    @field:b_2("id")
    val id: String,
    @field:b_2("imageUrl")
    val imageUrl: String,
    @field:b_2("itemType")
    val itemType: String,
    @field:b_2("itemTypeLabel")
    val itemTypeLabel: String,
    @field:b_2("metadata")
    val metadata: Metadata,
    @field:b_2("name")
    val name: String,
    @field:b_2("productId")
    val productId: String,
    @field:b_2("publishedListings")
    val publishedListings: List<String>?,
    @field:b_2("releaseStatus")
    val releaseStatus: String,
    @field:b_2("tags")
    val tags: List<String>,
    @field:b_2("updated_at")
    val updatedAt: String,
    @field:b_2("validateUserAttributes")
    val validateUserAttributes: Boolean
) : Serializable {
    /**
     * The gradient colours are optional and are null when the constructor is called without them.
     */
    data class Metadata(
        @field:b_2("animated")
        val animated: Boolean,
        @field:b_2("assets")
        val assets: List<Asset>,
        @field:b_2("gradientStart")
        val gradientStart: String? = null,
        @field:b_2("gradientEnd")
        val gradientEnd: String? = null
    ) : Serializable {
        /**
         * fileId and every animation field may be null. Nothing here keeps totalDurationMs
         * consistent with frameCount or the frame rate.
         */
        data class Asset(
            @field:b_2("fileId")
            val fileId: String?,
            @field:b_2("type")
            val type: String,
            @field:b_2("url")
            val url: String,
            @field:b_2("animationDuration")
            val animationDuration: Int? = null,
            @field:b_2("animationFramesPerSecond")
            val animationFramesPerSecond: Double? = null,
            @field:b_2("frameCount")
            val frameCount: Int? = null,
            @field:b_2("loopCount")
            val loopCount: Int? = null,
            @field:b_2("totalDurationMs")
            val totalDurationMs: Int? = null
        ) : Serializable
    }
}
