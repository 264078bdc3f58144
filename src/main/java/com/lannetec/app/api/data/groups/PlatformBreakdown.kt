/*
 * Holds per-platform integer counts, which Gson reads from the JSON keys android,
 * standalonewindows and ios.
 */
package com.lannetec.app.api.data.groups

import com.google.gson.annotations.SerializedName

data class PlatformBreakdown(
    @SerializedName("android")
    val android: Int,
    @SerializedName("standalonewindows")
    val standalonewindows: Int,
    @SerializedName("ios")
    val ios: Int,
)
