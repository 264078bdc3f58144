/*
 * Gson model of the list of favorite groups together with optional limits from the server.
 */
package com.lannetec.app.api.data.favorites

import com.google.gson.annotations.SerializedName

/**
 * Both limits are nullable, so a response that omits them still parses.
 */
class FavoriteLists (
    @field:SerializedName("maxFavoriteGroups") val maxFavoriteGroups: Int?,
    @field:SerializedName("maxFavoritesPerGroup") val maxFavoritesPerGroup: Int?,
    @field:SerializedName("favoriteGroups") val favoriteGroups: ArrayList<FavoriteList>
)
