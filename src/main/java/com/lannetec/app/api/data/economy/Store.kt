package com.lannetec.app.api.data.economy

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * SerializedName ties each property to its JSON key. listingIds and listings are nullable, so
 * callers must handle them being absent. shelfIds, shelves and tags are non-null. Timestamps stay
 * as unparsed strings.
 */
data class Store(
    @SerializedName("created")
    val created: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("listingIds")
    val listingIds: List<String>?,
    @SerializedName("listings")
    val listings: List<Listing>?,
    @SerializedName("sellerDisplayName")
    val sellerDisplayName: String,
    @SerializedName("sellerId")
    val sellerId: String,
    @SerializedName("shelfIds")
    val shelfIds: List<String>,
    @SerializedName("shelves")
    val shelves: List<Shelf>,
    @SerializedName("storeId")
    val storeId: String,
    @SerializedName("storeStatus")
    val storeStatus: String,
    @SerializedName("storeType")
    val storeType: String,
    @SerializedName("tags")
    val tags: List<String>,
    @SerializedName("updated")
    val updated: String
) : Serializable
