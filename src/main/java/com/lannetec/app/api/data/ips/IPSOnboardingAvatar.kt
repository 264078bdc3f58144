package com.lannetec.app.api.data.ips

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The JsonFieldName strings fix the JSON keys, so the properties can be renamed freely.
 */
data class IPSOnboardingAvatar(
    @JsonFieldName("authorName") val authorName: String,
    @JsonFieldName("avatarId") val avatarId: String,
    @JsonFieldName("bannerImageUrl") val bannerImageUrl: String,
    @JsonFieldName("finalName") val finalName: String,
    @JsonFieldName("iconImageUrl") val iconImageUrl: String,
    @JsonFieldName("overrideName") val overrideName: String,
)
