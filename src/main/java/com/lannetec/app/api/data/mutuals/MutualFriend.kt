/*
 * Gson model of a mutual friend in which every field is optional and defaults to null. It adds a
 * derived profilePic that picks the first usable image URL.
 */
package com.lannetec.app.api.data.mutuals

import com.google.gson.annotations.SerializedName

data class MutualFriend(
    @SerializedName("bannerColor") val bannerColor: String? = null,
    @SerializedName("bannerType") val bannerType: String? = null,
    @SerializedName("currentAvatarImageUrl") val currentAvatarImageUrl: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("iconFrame") val iconFrame: String? = null,
    @SerializedName("iconUrl") val iconUrl: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("nameplateEffect") val nameplateEffect: String? = null,
    @SerializedName("profileEffect") val profileEffect: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("platform") val platform: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("statusDescription") val statusDescription: String? = null
) {
    // Prefers the icon, falls back to the current avatar image
    val profilePic: String?
        get() {
            // isNullOrEmpty treats an empty string like null. So if iconUrl is empty and
            // currentAvatarImageUrl is set, the avatar URL is returned.
            if (!iconUrl.isNullOrEmpty()) return iconUrl
            if (!currentAvatarImageUrl.isNullOrEmpty()) return currentAvatarImageUrl
            // Null when both URLs are null or empty, so callers must handle the case with no
            // picture.
            return null
        }
}
