package com.lannetec.app.api.data.groups

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Counts per platform, keyed by the JSON names in each annotation.
 */
data class PlatformBreakdown(
    @JsonFieldName("android")
    val android: Int,
    @JsonFieldName("standalonewindows")
    val standalonewindows: Int,
    @JsonFieldName("ios")
    val ios: Int,
)
