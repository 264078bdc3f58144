package com.lannetec.app.api.data.favorites

import T6.b_2

class FavoriteList(
    @field:b_2("id") val id: String,
    @field:b_2("name") val name: String,
    @field:b_2("displayName") val displayName: String,
    @field:b_2("visibility") val visibility: String,
    @field:b_2("numFavorites") val numFavorites: Int
) {
    /**
     * Declared outside the constructor, so it starts at 0 and is independent of numFavorites.
     */
    var count = 0
}
