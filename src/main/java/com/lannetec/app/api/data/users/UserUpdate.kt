package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so callers set only what they intend to change.
 */
data class UserUpdate(
    @field:JsonFieldName("acceptedTOSVersion")
    var acceptedTOSVersion: Int? = null,

    @field:JsonFieldName("acceptedPrivacyVersion")
    var acceptedPrivacyVersion: Int? = null,

    @field:JsonFieldName("receiveMobileInvitations")
    var receiveMobileInvitations: Boolean? = null,

    @field:JsonFieldName("isBoopingEnabled")
    var isBoopingEnabled: Boolean? = null,

    @field:JsonFieldName("userLanguageCode")
    var userLanguageCode: String? = null,

    @field:JsonFieldName("hasDiscordFriendsOptOut")
    var hasDiscordFriendsOptOut: Boolean? = null,

    @field:JsonFieldName("pronouns")
    var pronouns: String? = null,

    @field:JsonFieldName("status")
    var status: String? = null,

    @field:JsonFieldName("statusDescription")
    var statusDescription: String? = null,

    @field:JsonFieldName("ageVerificationStatus")
    var ageVerificationStatus: String? = null
) {
    /**
     * This is true if any field is non-null, so an all-null update reports no changes. A new field
     * must be added here too, or it will not count.
     */
    fun hasFieldChanges(): Boolean =
        acceptedTOSVersion != null ||
                acceptedPrivacyVersion != null ||
                receiveMobileInvitations != null ||
                isBoopingEnabled != null ||
                userLanguageCode != null ||
                hasDiscordFriendsOptOut != null ||
                pronouns != null ||
                status != null ||
                statusDescription != null ||
                ageVerificationStatus != null
}
