/*
 * Maps the snake_case JSON key "signed_tos" to signedTos, which defaults to false.
 */
package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName

data class TiliaAccepted(
    @SerializedName("signed_tos") val signedTos: Boolean = false,
)
