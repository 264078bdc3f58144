/*
 * Holds one group record that Gson reads from JSON. Each property is bound to the key in its
 * SerializedName annotation, so renaming a Kotlin property leaves the JSON format unchanged.
 */
package com.lannetec.app.api.data.mutuals

import com.google.gson.annotations.SerializedName

/**
 * Only lastPostCreatedAt is declared nullable. memberCount is the only numeric field; ids, URLs
 * and privacy are plain strings.
 */
data class MutualGroup(
    @SerializedName("bannerId") val bannerId: String,
    @SerializedName("bannerUrl") val bannerUrl: String,
    @SerializedName("description") val description: String,
    @SerializedName("discriminator") val discriminator: String,
    @SerializedName("iconId") val iconId: String,
    @SerializedName("iconUrl") val iconUrl: String,
    @SerializedName("id") val id: String,
    @SerializedName("lastPostCreatedAt") val lastPostCreatedAt: String?,
    @SerializedName("memberCount") val memberCount: Int,
    @SerializedName("name") val name: String,
    @SerializedName("ownerId") val ownerId: String,
    @SerializedName("privacy") val privacy: String,
    @SerializedName("shortCode") val shortCode: String,
)
