/*
 * Gson-mapped pair of a key string and a fallback string.
 */
package com.lannetec.app.api.data.ips

import com.google.gson.annotations.SerializedName

data class LocalizableString(
    @SerializedName("fallback") val fallback: String,
    @SerializedName("key") val key: String
)
