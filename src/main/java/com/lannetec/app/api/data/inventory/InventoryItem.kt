package com.lannetec.app.api.data.inventory

import com.google.gson.annotations.SerializedName as JsonFieldName
import com.lannetec.app.api.data.economy.Attribution
import java.io.Serializable

/**
 * Each JSON key is fixed by its annotation, so renaming a property leaves the wire name unchanged;
 * keys mix snake_case and camelCase and must be kept exactly. Java serialization of this class
 * also serializes the values held in the Any? maps, and throws NotSerializableException if one of
 * them is not Serializable.
 */
data class InventoryItem(
    @JsonFieldName("acquisition")
    val acquisition: String,
    @JsonFieldName("attribution")
    val attribution: Attribution?,
    @JsonFieldName("collections")
    val collections: List<String>,
    @JsonFieldName("created_at")
    val createdAt: String,
    @JsonFieldName("defaultAttributes")
    val defaultAttributes: Map<String, Any?>,
    @JsonFieldName("description")
    val description: String,
    @JsonFieldName("equipSlot")
    val equipSlot: String,
    @JsonFieldName("equipSlots")
    val equipSlots: List<String>,
    @JsonFieldName("expiryDate")
    val expiryDate: String?,
    @JsonFieldName("flags")
    val flags: List<String>,
    @JsonFieldName("holderId")
    val holderId: String,
    @JsonFieldName("id")
    val id: String,
    @JsonFieldName("imageUrl")
    val imageUrl: String,
    @JsonFieldName("isArchived")
    val isArchived: Boolean,
    @JsonFieldName("isSeen")
    val isSeen: Boolean,
    @JsonFieldName("itemType")
    val itemType: String,
    @JsonFieldName("itemTypeLabel")
    val itemTypeLabel: String,
    @JsonFieldName("dropStatus")
    val dropStatus: String,
    @JsonFieldName("templateStatus")
    val templateStatus: String,
    @JsonFieldName("publishedListings")
    val publishedListings: List<String>,
    @JsonFieldName("tags")
    val tags: List<String>,
    @JsonFieldName("last_equipped")
    val lastEquipped: Map<String, Any?>,
    @JsonFieldName("last_equipped_at")
    val lastEquippedAt: String?,
    @JsonFieldName("metadata")
    val metadata: Metadata,
    @JsonFieldName("name")
    val name: String,
    @JsonFieldName("quantifiable")
    val quantifiable: Boolean,
    @JsonFieldName("templateId")
    val templateId: String,
    @JsonFieldName("template_created_at")
    val templateCreatedAt: String,
    @JsonFieldName("template_updated_at")
    val templateUpdatedAt: String,
    @JsonFieldName("updated_at")
    val updatedAt: String,
    @JsonFieldName("userAttributes")
    val userAttributes: Map<String, Any?>,
    @JsonFieldName("validateUserAttributes")
    val validateUserAttributes: Boolean
) : Serializable {

    // Must stay Serializable, or serializing the enclosing item fails. Every field is nullable, so
    // callers must handle null for each one.
    data class Metadata(
        @JsonFieldName("animated")
        val animated: Boolean?,
        @JsonFieldName("fileId")
        val fileId: String?,
        @JsonFieldName("imageUrl")
        val imageUrl: String?,
        @JsonFieldName("propId")
        val propId: String?,
        @JsonFieldName("propKind")
        val propKind: Int?,
        @JsonFieldName("assetBundleId")
        val assetBundleId: String?,
        @JsonFieldName("animationStyle")
        val animationStyle: String?
    ) : Serializable
}
