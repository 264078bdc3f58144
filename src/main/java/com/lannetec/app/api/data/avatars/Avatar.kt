/*
 * Gson model for one avatar record, with each property read from the JSON key of the same name.
 */
package com.lannetec.app.api.data.avatars

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these by reflection, so a missing key can still leave null despite non-null types.
 */
data class Avatar(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("authorId")
    val authorId: String,
    @SerializedName("authorName")
    val authorName: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("thumbnailImageUrl")
    val thumbnailImageUrl: String
)
