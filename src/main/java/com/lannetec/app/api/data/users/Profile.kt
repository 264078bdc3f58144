package com.lannetec.app.api.data.users

import app.auth.CurrentUserHolder
import com.lannetec.app.api.data.badges.Badge
import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * Because this implements java.io.Serializable, Badge, Theme and every other property type must be
 * serializable too, or serializing an instance fails. As a data class, equality and hashCode
 * compare every property, so two snapshots of the same id with any differing field are unequal.
 * Only state, platform and currentAvatar have defaults; every other argument must be supplied.
 */
data class Profile(
    @JsonFieldName("id") val id: String,
    @JsonFieldName("displayName") val displayName: String,
    @JsonFieldName("state") val state: String? = null,
    @JsonFieldName("platform") val platform: String? = null,
    @JsonFieldName("status") val status: String,
    @JsonFieldName("statusDescription") val statusDescription: String,
    @JsonFieldName("pronouns") val pronouns: String,
    @JsonFieldName("ageVerified") val ageVerified: Boolean,
    @JsonFieldName("ageVerificationStatus") val ageVerificationStatus: String,
    @JsonFieldName("badges") val badges: ArrayList<Badge>,
    @JsonFieldName("trustTags") val trustTags: List<String>,
    @JsonFieldName("hasVrcPlus") val hasVrcPlus: Boolean,
    @JsonFieldName("isEconomyCreator") val isEconomyCreator: Boolean,
    @JsonFieldName("bio") val bio: String,
    @JsonFieldName("bioLinks") val bioLinks: List<String>,
    @JsonFieldName("languages") val languages: List<String>,
    @JsonFieldName("currentAvatar") val currentAvatar: String? = null,
    @JsonFieldName("currentAvatarImageUrl") val currentAvatarImageUrl: String,
    @JsonFieldName("currentAvatarThumbnailImageUrl") val currentAvatarThumbnailImageUrl: String,
    @JsonFieldName("currentAvatarTags") val currentAvatarTags: List<String>,
    @JsonFieldName("iconType") val iconType: String,
    @JsonFieldName("iconUrl") val iconUrl: String,
    @JsonFieldName("userIcon") val userIcon: String?,
    @JsonFieldName("iconFrame") val iconFrame: String,
    @JsonFieldName("profileEffect") val profileEffect: String,
    @JsonFieldName("nameplateEffect") val nameplateEffect: String,
    @JsonFieldName("bannerType") val bannerType: String,
    @JsonFieldName("bannerColor") val bannerColor: String?,
    @JsonFieldName("bannerUrl") val bannerUrl: String?,
    @JsonFieldName("bannerCustomUrl") val bannerCustomUrl: String?,
    @JsonFieldName("backgroundType") val backgroundType: String,
    @JsonFieldName("backgroundGradientBottom") val backgroundGradientBottom: String?,
    @JsonFieldName("backgroundGradientTop") val backgroundGradientTop: String?,
    @JsonFieldName("backgroundTextureId") val backgroundTextureId: String?,
    @JsonFieldName("backgroundTemplateId") val backgroundTemplateId: String?,
    @JsonFieldName("themes") val themes: List<Theme>,
    @JsonFieldName("themeId") val themeId: String?,
    @JsonFieldName("themeIconColor") val themeIconColor: String?,
    @JsonFieldName("themeButtonColor") val themeButtonColor: String?,
    @JsonFieldName("themeSubtextColor") val themeSubtextColor: String?
) : Serializable {

    // Not an inner class, so it holds no reference to a Profile. It is not Serializable and is not
    // a property of Profile, so it is never part of Profile's serialized form. Its status and
    // statusDescription are nullable, unlike Profile's own.
    data class Private(
        @JsonFieldName("id") val id: String,
        @JsonFieldName("activity") val activity: PresenceModel?,
        @JsonFieldName("friendRequestStatus") val friendRequestStatus: String,
        @JsonFieldName("isFriend") val isFriend: Boolean,
        @JsonFieldName("note") val note: String?,
        @JsonFieldName("status") val status: String?,
        @JsonFieldName("statusDescription") val statusDescription: String?
    )

    /**
     * Whether this profile belongs to the current user.
     */
    val isSelf: Boolean
        get() = id == CurrentUserHolder.currentUser?.id

    /**
     * Returns the avatar thumbnail URL, or the full avatar image URL when [thumbnail] is false.
     */
    fun getAvatarImage(thumbnail: Boolean = true): String {
        // Unlike profilePic, there is no fallback here, so an empty URL string is returned as is.
        return if (thumbnail) currentAvatarThumbnailImageUrl else currentAvatarImageUrl
    }

    /**
     * The icon URL, falling back to the avatar image and then its thumbnail; null when none is set.
     */
    val profilePic: String?
        get() = when {
            (iconUrl.isEmpty()) -> when {
                (currentAvatarImageUrl.isNotEmpty()) -> currentAvatarImageUrl
                (currentAvatarThumbnailImageUrl.isNotEmpty()) -> currentAvatarThumbnailImageUrl
                else -> null
            }
            else -> iconUrl
        }
}
