/*
 * Request body holding a favorite's type, target id and tags, which Gson writes under each
 * SerializedName key.
 */
package com.lannetec.app.api.data.favorites

import com.google.gson.annotations.SerializedName

data class FavoriteAdd(
    @field:SerializedName("type")
    val type: String,
    @field:SerializedName("favoriteId")
    val favoriteId: String,
    @field:SerializedName("tags")
    val tags: List<String>,
)
