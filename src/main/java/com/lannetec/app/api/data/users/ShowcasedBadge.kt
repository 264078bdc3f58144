package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName

/**
 * Badge entry mapped by Gson, where the JSON key "name" fills the Kotlin property description.
 */
data class ShowcasedBadge(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("imageUrl") val imageUrl: String,
    @field:SerializedName("name") val description: String
)
