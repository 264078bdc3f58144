package com.lannetec.app.api.data.favorites

import T6.b_2

/**
 * As a data class, equality compares type, favoriteId and tags by content.
 */
data class FavoriteAdd(
    @field:b_2("type")
    val type: String,
    @field:b_2("favoriteId")
    val favoriteId: String,
    @field:b_2("tags")
    val tags: List<String>,
)
