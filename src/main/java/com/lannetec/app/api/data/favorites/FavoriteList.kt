/*
 * Gson model of one favorite group, including the favorite count reported by the server.
 */
package com.lannetec.app.api.data.favorites

import com.google.gson.annotations.SerializedName

class FavoriteList(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("displayName") val displayName: String,
    @field:SerializedName("visibility") val visibility: String,
    @field:SerializedName("numFavorites") val numFavorites: Int
) {
    /**
     * count has no SerializedName, so Gson fills it only from a "count" key and otherwise leaves
     * it at 0.
     */
    var count = 0
}
