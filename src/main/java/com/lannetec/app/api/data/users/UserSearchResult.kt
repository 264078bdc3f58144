package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so JSON missing any key still builds an instance, and callers must
 * handle null everywhere, id included. profilePic is declared in the body, so equals, hashCode and
 * copy ignore it.
 */
data class UserSearchResult(
    @field:JsonFieldName("bannerColor") val bannerColor: String? = null,
    @field:JsonFieldName("bannerType") val bannerType: String? = null,
    @field:JsonFieldName("bio") val bio: String? = null,
    @field:JsonFieldName("bioLinks") val bioLinks: List<String>? = null,
    @field:JsonFieldName("creatorLevel") val creatorLevel: Int? = null,
    @field:JsonFieldName("currentAvatarImageUrl") val currentAvatarImageUrl: String? = null,
    @field:JsonFieldName("currentAvatarTags") val currentAvatarTags: List<String>? = null,
    @field:JsonFieldName("currentAvatarThumbnailImageUrl") val currentAvatarThumbnailImageUrl: String? = null,
    @field:JsonFieldName("developerType") val developerType: String? = null,
    @field:JsonFieldName("displayName") val displayName: String? = null,
    @field:JsonFieldName("email") val email: String? = null,
    @field:JsonFieldName("iconFrame") val iconFrame: String? = null,
    @field:JsonFieldName("iconUrl") val iconUrl: String? = null,
    @field:JsonFieldName("id") val id: String? = null,
    @field:JsonFieldName("isFriend") val isFriend: Boolean? = null,
    @field:JsonFieldName("last_platform") val last_platform: String? = null,
    @field:JsonFieldName("level") val level: Int? = null,
    @field:JsonFieldName("location") val location: String? = null,
    @field:JsonFieldName("nameplateEffect") val nameplateEffect: String? = null,
    @field:JsonFieldName("nuisanceFactor") val nuisanceFactor: Int? = null,
    @field:JsonFieldName("profileEffect") val profileEffect: String? = null,
    @field:JsonFieldName("profilePicOverride") val profilePicOverride: String? = null,
    @field:JsonFieldName("pronouns") val pronouns: String? = null,
    @field:JsonFieldName("socialLevel") val socialLevel: Int? = null,
    @field:JsonFieldName("state") val state: String? = null,
    @field:JsonFieldName("platform") val platform: String? = null,
    @field:JsonFieldName("status") val status: String? = null,
    @field:JsonFieldName("statusDescription") val statusDescription: String? = null,
    @field:JsonFieldName("tags") val tags: List<String>? = null,
    @field:JsonFieldName("timeEquity") val timeEquity: Int? = null,
    @field:JsonFieldName("username") val username: String? = null,
    @field:JsonFieldName("userIcon") val userIcon: String? = null,
) {
    // First non-empty of icon, avatar image and avatar thumbnail.
    val profilePic: String?
        get() {
            // The `== true` check makes null and an empty string both count as absent, so an empty
            // iconUrl falls through to the avatar image. A blank string such as " " still counts
            // as present.
            if (iconUrl?.isNotEmpty() == true) {
                return iconUrl
            }
            if (currentAvatarImageUrl?.isNotEmpty() == true) {
                return currentAvatarImageUrl
            }
            if (currentAvatarThumbnailImageUrl?.isNotEmpty() == true) {
                return currentAvatarThumbnailImageUrl
            }
            // Reached only when all three are null or empty. profilePicOverride and userIcon are
            // never used as fallbacks here.
            return null
        }
}
