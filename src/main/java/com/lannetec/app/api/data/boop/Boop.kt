/*
 * Gson-mapped reply holding an optional emojiId, null when the field is absent.
 */
package com.lannetec.app.api.data.boop

import com.google.gson.annotations.SerializedName

data class Boop(
    @SerializedName("emojiId") val emojiId: String? = null,
)
