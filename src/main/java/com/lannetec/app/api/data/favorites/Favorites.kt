package com.lannetec.app.api.data.favorites

import T6.b_2

/**
 * The Int property named type carries the totalCount annotation, unlike Favorite.type.
 */
class Favorites(
    @field:b_2("totalCount") val type: Int,
    @field:b_2("favorites") val favorites: ArrayList<Favorite>

)
