package com.lannetec.app.api.data.ips

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Holds a key and its fallback text; both are non-nullable.
 */
data class LocalizableString(
    @JsonFieldName("fallback") val fallback: String,
    @JsonFieldName("key") val key: String
)
