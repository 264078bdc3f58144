/*
 * Holds a partial profile edit as nullable, mutable fields that Gson maps to the JSON keys named
 * in each SerializedName. A field left null counts as untouched. hasFieldChanges reports whether
 * at least one field was set.
 */
package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field defaults to null, so ProfileUpdate() starts empty and only the assigned fields carry
 * values. It implements java.io Serializable, so it can be written out as serialized state.
 */
data class ProfileUpdate(
    @field:SerializedName("bio") var bio: String? = null,
    @field:SerializedName("bioLinks") var bioLinks: List<String>? = null,
    @field:SerializedName("languages") var languages: List<String>? = null,
    @field:SerializedName("iconType") var iconType: String? = null,
    @field:SerializedName("iconUrl") var iconUrl: String? = null,
    @field:SerializedName("userIcon") var userIcon: String? = null,
    @field:SerializedName("iconFrame") var iconFrame: String? = null,
    @field:SerializedName("profileEffect") var profileEffect: String? = null,
    @field:SerializedName("nameplateEffect") var nameplateEffect: String? = null,
    @field:SerializedName("bannerType") var bannerType: String? = null,
    @field:SerializedName("bannerColor") var bannerColor: String? = null,
    @field:SerializedName("bannerCustomUrl") var bannerCustomUrl: String? = null,
    @field:SerializedName("backgroundType") var backgroundType: String? = null,
    @field:SerializedName("backgroundGradientBottom") var backgroundGradientBottom: String? = null,
    @field:SerializedName("backgroundGradientTop") var backgroundGradientTop: String? = null,
    @field:SerializedName("backgroundTextureId") var backgroundTextureId: String? = null,
    @field:SerializedName("backgroundTemplateId") var backgroundTemplateId: String? = null,
    @field:SerializedName("themeId") var themeId: String? = null
) : Serializable {
    /**
     * Returns true if any of the eighteen fields is non-null. Only null is tested, so an empty
     * string or an empty list still counts as a change. Example: ProfileUpdate(themeId = "x")
     * gives true, and ProfileUpdate() gives false.
     */
    fun hasFieldChanges(): Boolean =
        (bio != null || bioLinks != null || languages != null || userIcon != null || iconUrl != null
                || iconType != null || iconFrame != null || nameplateEffect != null || profileEffect != null
                || bannerType != null || bannerColor != null || bannerCustomUrl != null || backgroundType != null
                || backgroundGradientBottom != null || backgroundGradientTop != null || backgroundTextureId != null
                || backgroundTemplateId != null || themeId != null)
}
