package com.lannetec.app.api.data.favorites

import T6.b_2

/**
 * Both limits may be null; favoriteGroups is non-null and mutable.
 */
class FavoriteLists (
    @field:b_2("maxFavoriteGroups") val maxFavoriteGroups: Int?,
    @field:b_2("maxFavoritesPerGroup") val maxFavoritesPerGroup: Int?,
    @field:b_2("favoriteGroups") val favoriteGroups: ArrayList<FavoriteList>
)
