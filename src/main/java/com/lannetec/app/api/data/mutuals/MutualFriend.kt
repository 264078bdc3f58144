package com.lannetec.app.api.data.mutuals

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default, so an instance can be built with no arguments.
 */
data class MutualFriend(
    @JsonFieldName("bannerColor") val bannerColor: String? = null,
    @JsonFieldName("bannerType") val bannerType: String? = null,
    @JsonFieldName("currentAvatarImageUrl") val currentAvatarImageUrl: String? = null,
    @JsonFieldName("displayName") val displayName: String? = null,
    @JsonFieldName("iconFrame") val iconFrame: String? = null,
    @JsonFieldName("iconUrl") val iconUrl: String? = null,
    @JsonFieldName("id") val id: String? = null,
    @JsonFieldName("imageUrl") val imageUrl: String? = null,
    @JsonFieldName("nameplateEffect") val nameplateEffect: String? = null,
    @JsonFieldName("profileEffect") val profileEffect: String? = null,
    @JsonFieldName("state") val state: String? = null,
    @JsonFieldName("platform") val platform: String? = null,
    @JsonFieldName("status") val status: String? = null,
    @JsonFieldName("statusDescription") val statusDescription: String? = null
) {
    // Prefers the icon, falls back to the current avatar image
    val profilePic: String?
        get() {
            // An empty icon URL counts as absent, so it falls back just like null.
            if (!iconUrl.isNullOrEmpty()) return iconUrl
            if (!currentAvatarImageUrl.isNullOrEmpty()) return currentAvatarImageUrl
            // Reached only when both URLs are null or empty.
            return null
        }
}
