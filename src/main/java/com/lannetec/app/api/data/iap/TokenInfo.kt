/*
 * Describes a token pack: an integer amount, an image URL and a tokens string.
 */
package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName

data class TokenInfo(
    @SerializedName("amount") val amount: Int,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("tokens") val tokens: String
)
