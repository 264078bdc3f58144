package com.lannetec.app.api.data.economy

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * JsonFieldName ties each property to its JSON key. listingIds and listings are nullable, so
 * callers must handle them being absent. shelfIds, shelves and tags are non-null. Timestamps stay
 * as unparsed strings.
 */
data class Store(
    @JsonFieldName("created")
    val created: String,
    @JsonFieldName("description")
    val description: String,
    @JsonFieldName("displayName")
    val displayName: String,
    @JsonFieldName("id")
    val id: String,
    @JsonFieldName("listingIds")
    val listingIds: List<String>?,
    @JsonFieldName("listings")
    val listings: List<Listing>?,
    @JsonFieldName("sellerDisplayName")
    val sellerDisplayName: String,
    @JsonFieldName("sellerId")
    val sellerId: String,
    @JsonFieldName("shelfIds")
    val shelfIds: List<String>,
    @JsonFieldName("shelves")
    val shelves: List<Shelf>,
    @JsonFieldName("storeId")
    val storeId: String,
    @JsonFieldName("storeStatus")
    val storeStatus: String,
    @JsonFieldName("storeType")
    val storeType: String,
    @JsonFieldName("tags")
    val tags: List<String>,
    @JsonFieldName("updated")
    val updated: String
) : Serializable
