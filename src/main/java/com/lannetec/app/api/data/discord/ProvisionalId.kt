/*
 * Wraps one provisional id string, which Gson maps to the JSON key "provisionalId".
 */
package com.lannetec.app.api.data.discord

import com.google.gson.annotations.SerializedName

data class ProvisionalId(
    @SerializedName("provisionalId") val provisionalId: String
) {
}
