/*
 * Describes one inventory item as received in JSON. Gson's @SerializedName ties each property to
 * its key, and the keys mix snake_case spellings (created_at, last_equipped) with camelCase ones.
 * Values are filled in by Gson reflection and held read-only, while the nested Metadata carries
 * the item's optional asset details. Both types implement java.io.Serializable so an item can be
 * written out whole, which needs the nested Metadata to be serializable as well.
 */
package com.lannetec.app.api.data.inventory

import com.google.gson.annotations.SerializedName
import com.lannetec.app.api.data.economy.Attribution
import java.io.Serializable

/**
 * Gson sets these fields reflectively without running the constructor. So a key missing from the
 * JSON leaves even a non-null property null rather than failing at parse time. The untyped
 * attribute maps get JSON numbers as Double and nested objects as maps.
 */
data class InventoryItem(
    @SerializedName("acquisition")
    val acquisition: String,
    @SerializedName("attribution")
    val attribution: Attribution?,
    @SerializedName("collections")
    val collections: List<String>,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("defaultAttributes")
    val defaultAttributes: Map<String, Any?>,
    @SerializedName("description")
    val description: String,
    @SerializedName("equipSlot")
    val equipSlot: String,
    @SerializedName("equipSlots")
    val equipSlots: List<String>,
    @SerializedName("expiryDate")
    val expiryDate: String?,
    @SerializedName("flags")
    val flags: List<String>,
    @SerializedName("holderId")
    val holderId: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("isArchived")
    val isArchived: Boolean,
    @SerializedName("isSeen")
    val isSeen: Boolean,
    @SerializedName("itemType")
    val itemType: String,
    @SerializedName("itemTypeLabel")
    val itemTypeLabel: String,
    @SerializedName("dropStatus")
    val dropStatus: String,
    @SerializedName("templateStatus")
    val templateStatus: String,
    @SerializedName("publishedListings")
    val publishedListings: List<String>,
    @SerializedName("tags")
    val tags: List<String>,
    @SerializedName("last_equipped")
    val lastEquipped: Map<String, Any?>,
    @SerializedName("last_equipped_at")
    val lastEquippedAt: String?,
    @SerializedName("metadata")
    val metadata: Metadata,
    @SerializedName("name")
    val name: String,
    @SerializedName("quantifiable")
    val quantifiable: Boolean,
    @SerializedName("templateId")
    val templateId: String,
    @SerializedName("template_created_at")
    val templateCreatedAt: String,
    @SerializedName("template_updated_at")
    val templateUpdatedAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("userAttributes")
    val userAttributes: Map<String, Any?>,
    @SerializedName("validateUserAttributes")
    val validateUserAttributes: Boolean
) : Serializable {

    // Every property is nullable, so any key absent from the metadata object reads as null.
    // Because propKind is an Int, a JSON number with a fractional part fails to parse.
    data class Metadata(
        @SerializedName("animated")
        val animated: Boolean?,
        @SerializedName("fileId")
        val fileId: String?,
        @SerializedName("imageUrl")
        val imageUrl: String?,
        @SerializedName("propId")
        val propId: String?,
        @SerializedName("propKind")
        val propKind: Int?,
        @SerializedName("assetBundleId")
        val assetBundleId: String?,
        @SerializedName("animationStyle")
        val animationStyle: String?
    ) : Serializable
}
