/*
 * Models a user's profile as parsed by Gson, with each property bound to its JSON key through
 * SerializedName, and keeps it Java-serializable. Besides the raw fields it derives three things.
 * isSelf compares id with the user held in CurrentUserHolder at the moment it is read.
 * getAvatarImage picks one of the two avatar URLs. profilePic falls back from the icon to the
 * avatar images. The nested Private type carries the viewer's relation to the same user and is
 * linked to a Profile only by a matching id.
 */
package com.lannetec.app.api.data.users

import app.auth.CurrentUserHolder
import com.lannetec.app.api.data.badges.Badge
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because it implements Serializable, serializing an instance also serializes its Badge and Theme
 * elements, which must be serializable themselves or the write throws. The null defaults on state,
 * platform and currentAvatar take effect only when the constructor is called from Kotlin code.
 * Example for profilePic: with iconUrl empty, currentAvatarImageUrl empty and a non-empty
 * thumbnail URL, it returns the thumbnail. If both avatar URLs are also empty, it returns null.
 */
data class Profile(
    @SerializedName("id") val id: String,
    @SerializedName("displayName") val displayName: String,
    @SerializedName("state") val state: String? = null,
    @SerializedName("platform") val platform: String? = null,
    @SerializedName("status") val status: String,
    @SerializedName("statusDescription") val statusDescription: String,
    @SerializedName("pronouns") val pronouns: String,
    @SerializedName("ageVerified") val ageVerified: Boolean,
    @SerializedName("ageVerificationStatus") val ageVerificationStatus: String,
    @SerializedName("badges") val badges: ArrayList<Badge>,
    @SerializedName("trustTags") val trustTags: List<String>,
    @SerializedName("hasVrcPlus") val hasVrcPlus: Boolean,
    @SerializedName("isEconomyCreator") val isEconomyCreator: Boolean,
    @SerializedName("bio") val bio: String,
    @SerializedName("bioLinks") val bioLinks: List<String>,
    @SerializedName("languages") val languages: List<String>,
    @SerializedName("currentAvatar") val currentAvatar: String? = null,
    @SerializedName("currentAvatarImageUrl") val currentAvatarImageUrl: String,
    @SerializedName("currentAvatarThumbnailImageUrl") val currentAvatarThumbnailImageUrl: String,
    @SerializedName("currentAvatarTags") val currentAvatarTags: List<String>,
    @SerializedName("iconType") val iconType: String,
    @SerializedName("iconUrl") val iconUrl: String,
    @SerializedName("userIcon") val userIcon: String?,
    @SerializedName("iconFrame") val iconFrame: String,
    @SerializedName("profileEffect") val profileEffect: String,
    @SerializedName("nameplateEffect") val nameplateEffect: String,
    @SerializedName("bannerType") val bannerType: String,
    @SerializedName("bannerColor") val bannerColor: String?,
    @SerializedName("bannerUrl") val bannerUrl: String?,
    @SerializedName("bannerCustomUrl") val bannerCustomUrl: String?,
    @SerializedName("backgroundType") val backgroundType: String,
    @SerializedName("backgroundGradientBottom") val backgroundGradientBottom: String?,
    @SerializedName("backgroundGradientTop") val backgroundGradientTop: String?,
    @SerializedName("backgroundTextureId") val backgroundTextureId: String?,
    @SerializedName("backgroundTemplateId") val backgroundTemplateId: String?,
    @SerializedName("themes") val themes: List<Theme>,
    @SerializedName("themeId") val themeId: String?,
    @SerializedName("themeIconColor") val themeIconColor: String?,
    @SerializedName("themeButtonColor") val themeButtonColor: String?,
    @SerializedName("themeSubtextColor") val themeSubtextColor: String?
) : Serializable {

    // Unlike Profile, this type does not implement Serializable, and here status and
    // statusDescription are nullable while Profile requires them.
    data class Private(
        @SerializedName("id") val id: String,
        @SerializedName("activity") val activity: PresenceModel?,
        @SerializedName("friendRequestStatus") val friendRequestStatus: String,
        @SerializedName("isFriend") val isFriend: Boolean,
        @SerializedName("note") val note: String?,
        @SerializedName("status") val status: String?,
        @SerializedName("statusDescription") val statusDescription: String?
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
        // Unlike profilePic, neither URL is checked for emptiness here, so an empty string is
        // returned as it is.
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
