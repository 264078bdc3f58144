package com.lannetec.app.api.data.groups

import app.json.JsonFieldName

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
