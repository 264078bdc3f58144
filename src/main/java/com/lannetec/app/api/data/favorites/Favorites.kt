/*
 * Page of favorites; the JSON totalCount is stored in the property named type.
 */
package com.lannetec.app.api.data.favorites

import com.google.gson.annotations.SerializedName

class Favorites(
    @field:SerializedName("totalCount") val type: Int,
    @field:SerializedName("favorites") val favorites: ArrayList<Favorite>

)
