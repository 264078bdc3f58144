package com.lannetec.app.api.data.boop

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * emojiId defaults to null, so a response without that field still deserializes.
 */
data class Boop(
    @JsonFieldName("emojiId") val emojiId: String? = null,
)
