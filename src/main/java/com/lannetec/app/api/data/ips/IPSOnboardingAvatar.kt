package com.lannetec.app.api.data.ips

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName strings fix the JSON keys, so the properties can be renamed freely.
 */
data class IPSOnboardingAvatar(
    @SerializedName("authorName") val authorName: String,
    @SerializedName("avatarId") val avatarId: String,
    @SerializedName("bannerImageUrl") val bannerImageUrl: String,
    @SerializedName("finalName") val finalName: String,
    @SerializedName("iconImageUrl") val iconImageUrl: String,
    @SerializedName("overrideName") val overrideName: String,
)
