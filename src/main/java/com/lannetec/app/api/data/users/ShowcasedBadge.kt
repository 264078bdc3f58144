package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The JSON key "name" maps to the description property, not to a name property.
 */
data class ShowcasedBadge(
    @field:JsonFieldName("id") val id: String,
    @field:JsonFieldName("imageUrl") val imageUrl: String,
    @field:JsonFieldName("name") val description: String
)
