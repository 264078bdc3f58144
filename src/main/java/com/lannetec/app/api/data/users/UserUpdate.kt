/*
 * Gson-mapped set of account settings in which every field is nullable and defaults to null. A
 * caller sets only the settings it means to change and leaves the rest null.
 */
package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName

data class UserUpdate(
    @field:SerializedName("acceptedTOSVersion")
    var acceptedTOSVersion: Int? = null,

    @field:SerializedName("acceptedPrivacyVersion")
    var acceptedPrivacyVersion: Int? = null,

    @field:SerializedName("receiveMobileInvitations")
    var receiveMobileInvitations: Boolean? = null,

    @field:SerializedName("isBoopingEnabled")
    var isBoopingEnabled: Boolean? = null,

    @field:SerializedName("userLanguageCode")
    var userLanguageCode: String? = null,

    @field:SerializedName("hasDiscordFriendsOptOut")
    var hasDiscordFriendsOptOut: Boolean? = null,

    @field:SerializedName("pronouns")
    var pronouns: String? = null,

    @field:SerializedName("status")
    var status: String? = null,

    @field:SerializedName("statusDescription")
    var statusDescription: String? = null,

    @field:SerializedName("ageVerificationStatus")
    var ageVerificationStatus: String? = null
) {
    /**
     * Returns true as soon as any field is non-null and false for a default instance. A field set
     * to false still counts, so UserUpdate(isBoopingEnabled = false) returns true. A field added
     * to the constructor must also be added here, or this check ignores it.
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
