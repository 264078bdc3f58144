/*
 * Models a user record that Gson fills from JSON, with each key bound to a property by its
 * SerializedName annotation, and adds a few derived checks on top of the parsed values. Every
 * field is nullable, so a key absent from the payload becomes null instead of failing the parse.
 * The helper members read only the fields of the instance, except isSelf, which also reads the
 * user held in CurrentUserHolder. Callers should expect null or false from the helpers whenever
 * the fields they rely on were not sent.
 */
package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName
import app.auth.CurrentUserHolder
import com.lannetec.app.api.data.auth.LinkedAccountDetails
import com.lannetec.app.api.data.auth.google.GoogleDetails
import com.lannetec.app.api.data.badges.Badge
import java.io.Serializable

/**
 * The annotation names, not the Kotlin names, decide which JSON key fills each property; for
 * example, the key "PastDisplayNames" starts with a capital letter while the property does not. As
 * a data class, equals, hashCode and copy cover all of these constructor properties, and
 * Serializable lets instances go through Java serialization.
 */
data class User(
    @SerializedName("id"                            ) val id                            : String?,
    @SerializedName("displayName"                   ) val displayName                   : String?,
    @SerializedName("pronouns"                      ) val pronouns                      : String?,
    @SerializedName("statusDescription"             ) val statusDescription             : String?,
    @SerializedName("username"                      ) val username                      : String?,
    @SerializedName("PastDisplayNames"              ) val pastDisplayNames              : ArrayList<String>?,
    @SerializedName("hasEmail"                      ) val hasEmail                      : Boolean?,
    @SerializedName("hasPendingEmail"               ) val hasPendingEmail               : Boolean?,
    @SerializedName("obfuscatedEmail"               ) val obfuscatedEmail               : String?,
    @SerializedName("obfuscatedPendingEmail"        ) val obfuscatedPendingEmail        : String?,
    @SerializedName("emailVerified"                 ) val emailVerified                 : Boolean?,
    @SerializedName("hasBirthday"                   ) val hasBirthday                   : Boolean?,
    @SerializedName("unsubscribe"                   ) val unsubscribe                   : Boolean?,
    @SerializedName("statusHistory"                 ) val statusHistory                 : ArrayList<String>?,
    @SerializedName("statusFirstTime"               ) val statusFirstTime               : Boolean?,
    @SerializedName("friendGroupNames"              ) val friendGroupNames              : ArrayList<String>?,
    @SerializedName("currentAvatarImageUrl"         ) val currentAvatarImageUrl         : String?,
    @SerializedName("currentAvatarThumbnailImageUrl") val currentAvatarThumbnailImageUrl: String?,
    @SerializedName("currentAvatar"                 ) val currentAvatar                 : String?,
    @SerializedName("currentAvatarAssetUrl"         ) val currentAvatarAssetUrl         : String?,
    @SerializedName("fallbackAvatar"                ) val fallbackAvatar                : String?,
    @SerializedName("accountDeletionDate"           ) val accountDeletionDate           : String?,
    @SerializedName("accountDeletionLog"            ) val accountDeletionLog            : Any?,
    @SerializedName("acceptedTOSVersion"            ) val acceptedTOSVersion            : Int?,
    @SerializedName("acceptedPrivacyVersion"        ) val acceptedPrivacyVersion        : Int?,
    @SerializedName("steamId"                       ) val steamId                       : String?,
    @SerializedName("steamDetails"                  ) val steamDetails                  : Any?,
    @SerializedName("oculusId"                      ) val oculusId                      : String?,
    @SerializedName("hasLoggedInFromClient"         ) val hasLoggedInFromClient         : Boolean?,
    @SerializedName("homeLocation"                  ) val homeLocation                  : String?,
    @SerializedName("twoFactorAuthEnabled"          ) val twoFactorAuthEnabled          : Boolean?,
    @SerializedName("twoFactorAuthEnabledDate"      ) val twoFactorAuthEnabledDate      : String?,
    @SerializedName("updated_at"                    ) val updated_at                    : String?,
    @SerializedName("state"                         ) val state                         : String?,
    @SerializedName("tags"                          ) val tags                          : ArrayList<String>?,
    @SerializedName("developerType"                 ) val developerType                 : String?,
    @SerializedName("last_login"                    ) val last_login                    : String?,
    @SerializedName("last_platform"                 ) val last_platform                 : String?,
    @SerializedName("last_mobile"                   ) val last_mobile                   : String?,
    @SerializedName("platform"                      ) val platform                      : String?,
    @SerializedName("platform_history"              ) val platform_history              : ArrayList<PlatformHistory>?,
    @SerializedName("allowAvatarCopying"            ) val allowAvatarCopying            : Boolean?,
    @SerializedName("status"                        ) val status                        : String?,
    @SerializedName("date_joined"                   ) val date_joined                   : String?,
    @SerializedName("isFriend"                      ) val isFriend                      : Boolean?,
    @SerializedName("friends"                       ) val friends                       : ArrayList<String>?,
    @SerializedName("last_activity"                 ) val last_activity                 : String?,
    @SerializedName("worldId"                 ) val worldId                 : String?,
    @SerializedName("instanceId"                 ) val instanceId                 : String?,
    @SerializedName("location"                 ) val location                 : String?,
    @SerializedName("travelingToWorld"                 ) val travelingToWorld                 : String?,
    @SerializedName("travelingToInstanceId"                 ) val travelingToInstanceId                 : String?,
    @SerializedName("travelingToLocation"                 ) val travelingToLocation                 : String?,
    @SerializedName("friendRequestStatus"           ) val friendRequestStatus           : String?,
    @SerializedName("isBrandNew"                    ) val isBrandNew                    : Boolean?,
    @SerializedName("receiveMobileInvitations"      ) val receiveMobileInvitations      : Boolean?,
    @SerializedName("badges"                        ) val badges                        : ArrayList<Badge>?,
    @SerializedName("ageVerified"                   ) val ageVerified                   : Boolean?,
    @SerializedName("isAdult"                   ) val isAdult                   : Boolean?,
    @SerializedName("ageVerificationStatus"          ) val ageVerificationStatus       : String?,
    @SerializedName("isBoopingEnabled"                   ) val isBoopingEnabled                   : Boolean?,
    @SerializedName("discordId") val discordId: String?,
    @SerializedName("discordDetails") val discordDetails: LinkedAccountDetails?,

    @SerializedName("googleId") val googleId: String?,
    @SerializedName("googleDetails") val googleDetails: GoogleDetails?,

    @SerializedName("appleId") val appleId: String?,

    @SerializedName("userLanguageCode") val userLanguageCode: String?,
    @SerializedName("hasAcceptedDiscordSocialSDKPerms") val hasAcceptedDiscordSocialSDKPerms: Boolean?,
    @SerializedName("hasDiscordFriendsOptOut") val hasDiscordFriendsOptOut: Boolean?,
    @SerializedName("requiresTwoFactorAuth") val requiresTwoFactorAuth: ArrayList<String>?,

    @SerializedName("iconUrl") val iconUrl: String?,

    @SerializedName("note") val note: String?,
    @SerializedName("bio") val bio: String?,
    @SerializedName("bioLinks") val bioLinks: ArrayList<String>?,
    @SerializedName("userIcon") val userIcon: String?,
    @SerializedName("profilePicOverride") val profilePicOverride: String?,
    ): Serializable {

    // Computed on each read and not stored, so it always reflects the current fields.
    val profilePic: String?
        get() {
            // The first non-null, non-empty URL wins, in the order icon, avatar image, avatar
            // thumbnail; for example, iconUrl "" with a set currentAvatarImageUrl returns the
            // avatar image, because an empty string is skipped just like null.
            return when {
                !iconUrl.isNullOrEmpty() -> iconUrl
                !currentAvatarImageUrl.isNullOrEmpty() -> currentAvatarImageUrl
                !currentAvatarThumbnailImageUrl.isNullOrEmpty() -> currentAvatarThumbnailImageUrl
                else -> null
            }
        }
    // Answers whether the three most recent entries with a platform form a mobile, other, mobile
    // pattern; null means there was not enough history to decide, which callers must treat
    // separately from false.
    fun isReturningToMobileFromNonMobilePlatform(): Boolean? {
        val platformHistory = platform_history
        // Returns early when fewer than three raw entries exist, since filtering can only shrink
        // the list and three are needed.
        if (platformHistory.isNullOrEmpty() || platformHistory.size < 3) {
            return null
        }
        // Sorting by the recorded value puts the oldest entry first, so takeLast(3) keeps the
        // newest three; entries with a null or empty platform are dropped before that cut, so they
        // never count toward the three.
        val trimmedHistory = platformHistory.sortedBy { it.recorded }
            .filterNot { it.platform.isNullOrEmpty() }.takeLast(3)
        // Reached when filtering left fewer than three entries, for example four raw entries of
        // which two have no platform.
        if (trimmedHistory.size != 3) {
            return null
        }
        // mobile, then another platform, then mobile again
        return if (trimmedHistory[0].isMobile && !trimmedHistory[1].isMobile && trimmedHistory[2].isMobile) true else false
    }

    // Compares ids with the signed-in user; when no current user is held, the right side is null,
    // so the result is true only if this id is also null.
    fun isSelf(): Boolean {
        return this.id == CurrentUserHolder.currentUser?.id
    }

    // Exact, case-sensitive match, so a null state or any other spelling gives false.
    fun isUserOnline(): Boolean {
        return this.state == "online"
    }

    // All three conditions must hold for true.
    fun shouldShowDiscordIntegrationFeatures(): Boolean {
        // A linked id must be non-empty and acceptance must be exactly true, so a null acceptance
        // counts as not accepted, while a null opt-out counts as not opted out; for example, id
        // "123", acceptance true and opt-out null gives true, but opt-out true gives false.
        return !this.discordId.isNullOrEmpty() &&
                this.hasAcceptedDiscordSocialSDKPerms == true &&
                (this.hasDiscordFriendsOptOut == false || this.hasDiscordFriendsOptOut == null)
    }
}
