package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName as JsonFieldName

import java.io.Serializable

/**
 * Every field defaults to null, meaning "not set", so a caller fills in only the parts of the
 * profile it means to change.
 */
data class ProfileUpdate(
    @field:JsonFieldName("bio") var bio: String? = null,
    @field:JsonFieldName("bioLinks") var bioLinks: List<String>? = null,
    @field:JsonFieldName("languages") var languages: List<String>? = null,
    @field:JsonFieldName("iconType") var iconType: String? = null,
    @field:JsonFieldName("iconUrl") var iconUrl: String? = null,
    @field:JsonFieldName("userIcon") var userIcon: String? = null,
    @field:JsonFieldName("iconFrame") var iconFrame: String? = null,
    @field:JsonFieldName("profileEffect") var profileEffect: String? = null,
    @field:JsonFieldName("nameplateEffect") var nameplateEffect: String? = null,
    @field:JsonFieldName("bannerType") var bannerType: String? = null,
    @field:JsonFieldName("bannerColor") var bannerColor: String? = null,
    @field:JsonFieldName("bannerCustomUrl") var bannerCustomUrl: String? = null,
    @field:JsonFieldName("backgroundType") var backgroundType: String? = null,
    @field:JsonFieldName("backgroundGradientBottom") var backgroundGradientBottom: String? = null,
    @field:JsonFieldName("backgroundGradientTop") var backgroundGradientTop: String? = null,
    @field:JsonFieldName("backgroundTextureId") var backgroundTextureId: String? = null,
    @field:JsonFieldName("backgroundTemplateId") var backgroundTemplateId: String? = null,
    @field:JsonFieldName("themeId") var themeId: String? = null
) : Serializable {
    /**
     * True if at least one field is non-null. Only null counts as unset, so an empty string or
     * empty list is still a change. A field added to the constructor must also be added here, or
     * an update setting only that field reports no changes.
     */
    fun hasFieldChanges(): Boolean =
        (bio != null || bioLinks != null || languages != null || userIcon != null || iconUrl != null
                || iconType != null || iconFrame != null || nameplateEffect != null || profileEffect != null
                || bannerType != null || bannerColor != null || bannerCustomUrl != null || backgroundType != null
                || backgroundGradientBottom != null || backgroundGradientTop != null || backgroundTextureId != null
                || backgroundTemplateId != null || themeId != null)
}
