/*
 * Holds one user entry from a search response as Gson maps it from JSON. Every field is nullable
 * and defaults to null, so a key missing from the payload comes out as null rather than failing.
 * The only logic is the computed profilePic, which reads three of the image URL fields in a fixed
 * order and never changes state.
 */
package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName

data class UserSearchResult(
    @field:SerializedName("bannerColor") val bannerColor: String? = null,
    @field:SerializedName("bannerType") val bannerType: String? = null,
    @field:SerializedName("bio") val bio: String? = null,
    @field:SerializedName("bioLinks") val bioLinks: List<String>? = null,
    @field:SerializedName("creatorLevel") val creatorLevel: Int? = null,
    @field:SerializedName("currentAvatarImageUrl") val currentAvatarImageUrl: String? = null,
    @field:SerializedName("currentAvatarTags") val currentAvatarTags: List<String>? = null,
    @field:SerializedName("currentAvatarThumbnailImageUrl") val currentAvatarThumbnailImageUrl: String? = null,
    @field:SerializedName("developerType") val developerType: String? = null,
    @field:SerializedName("displayName") val displayName: String? = null,
    @field:SerializedName("email") val email: String? = null,
    @field:SerializedName("iconFrame") val iconFrame: String? = null,
    @field:SerializedName("iconUrl") val iconUrl: String? = null,
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("isFriend") val isFriend: Boolean? = null,
    @field:SerializedName("last_platform") val last_platform: String? = null,
    @field:SerializedName("level") val level: Int? = null,
    @field:SerializedName("location") val location: String? = null,
    @field:SerializedName("nameplateEffect") val nameplateEffect: String? = null,
    @field:SerializedName("nuisanceFactor") val nuisanceFactor: Int? = null,
    @field:SerializedName("profileEffect") val profileEffect: String? = null,
    @field:SerializedName("profilePicOverride") val profilePicOverride: String? = null,
    @field:SerializedName("pronouns") val pronouns: String? = null,
    @field:SerializedName("socialLevel") val socialLevel: Int? = null,
    @field:SerializedName("state") val state: String? = null,
    @field:SerializedName("platform") val platform: String? = null,
    @field:SerializedName("status") val status: String? = null,
    @field:SerializedName("statusDescription") val statusDescription: String? = null,
    @field:SerializedName("tags") val tags: List<String>? = null,
    @field:SerializedName("timeEquity") val timeEquity: Int? = null,
    @field:SerializedName("username") val username: String? = null,
    @field:SerializedName("userIcon") val userIcon: String? = null,
) {
    // First non-empty of icon, avatar image and avatar thumbnail.
    val profilePic: String?
        get() {
            // A value that is null, or non-null but empty, fails this test and falls through to
            // the next source. For example, with iconUrl empty and currentAvatarImageUrl set, the
            // avatar image is returned.
            if (iconUrl?.isNotEmpty() == true) {
                return iconUrl
            }
            if (currentAvatarImageUrl?.isNotEmpty() == true) {
                return currentAvatarImageUrl
            }
            if (currentAvatarThumbnailImageUrl?.isNotEmpty() == true) {
                return currentAvatarThumbnailImageUrl
            }
            // The result is null only when all three sources are null or empty. profilePicOverride
            // and userIcon are never consulted here.
            return null
        }
}
