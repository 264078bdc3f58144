package com.lannetec.app.api.data.users

import T6.b_2
import app.auth.CurrentUserHolder
import com.lannetec.app.api.data.auth.LinkedAccountDetails
import com.lannetec.app.api.data.auth.google.GoogleDetails
import com.lannetec.app.api.data.badges.Badge
import java.io.Serializable

/**
 * Every field is nullable, so callers must handle any of them being absent. Java serialization of
 * this object also needs the runtime values behind Any?, the list elements and the detail types to
 * be Serializable, or writing it throws.
 */
data class User(
    @b_2("id"                            ) val id                            : String?,
    @b_2("displayName"                   ) val displayName                   : String?,
    @b_2("pronouns"                      ) val pronouns                      : String?,
    @b_2("statusDescription"             ) val statusDescription             : String?,
    @b_2("username"                      ) val username                      : String?,
    @b_2("PastDisplayNames"              ) val pastDisplayNames              : ArrayList<String>?,
    @b_2("hasEmail"                      ) val hasEmail                      : Boolean?,
    @b_2("hasPendingEmail"               ) val hasPendingEmail               : Boolean?,
    @b_2("obfuscatedEmail"               ) val obfuscatedEmail               : String?,
    @b_2("obfuscatedPendingEmail"        ) val obfuscatedPendingEmail        : String?,
    @b_2("emailVerified"                 ) val emailVerified                 : Boolean?,
    @b_2("hasBirthday"                   ) val hasBirthday                   : Boolean?,
    @b_2("unsubscribe"                   ) val unsubscribe                   : Boolean?,
    @b_2("statusHistory"                 ) val statusHistory                 : ArrayList<String>?,
    @b_2("statusFirstTime"               ) val statusFirstTime               : Boolean?,
    @b_2("friendGroupNames"              ) val friendGroupNames              : ArrayList<String>?,
    @b_2("currentAvatarImageUrl"         ) val currentAvatarImageUrl         : String?,
    @b_2("currentAvatarThumbnailImageUrl") val currentAvatarThumbnailImageUrl: String?,
    @b_2("currentAvatar"                 ) val currentAvatar                 : String?,
    @b_2("currentAvatarAssetUrl"         ) val currentAvatarAssetUrl         : String?,
    @b_2("fallbackAvatar"                ) val fallbackAvatar                : String?,
    @b_2("accountDeletionDate"           ) val accountDeletionDate           : String?,
    @b_2("accountDeletionLog"            ) val accountDeletionLog            : Any?,
    @b_2("acceptedTOSVersion"            ) val acceptedTOSVersion            : Int?,
    @b_2("acceptedPrivacyVersion"        ) val acceptedPrivacyVersion        : Int?,
    @b_2("steamId"                       ) val steamId                       : String?,
    @b_2("steamDetails"                  ) val steamDetails                  : Any?,
    @b_2("oculusId"                      ) val oculusId                      : String?,
    @b_2("hasLoggedInFromClient"         ) val hasLoggedInFromClient         : Boolean?,
    @b_2("homeLocation"                  ) val homeLocation                  : String?,
    @b_2("twoFactorAuthEnabled"          ) val twoFactorAuthEnabled          : Boolean?,
    @b_2("twoFactorAuthEnabledDate"      ) val twoFactorAuthEnabledDate      : String?,
    @b_2("updated_at"                    ) val updated_at                    : String?,
    @b_2("state"                         ) val state                         : String?,
    @b_2("tags"                          ) val tags                          : ArrayList<String>?,
    @b_2("developerType"                 ) val developerType                 : String?,
    @b_2("last_login"                    ) val last_login                    : String?,
    @b_2("last_platform"                 ) val last_platform                 : String?,
    @b_2("last_mobile"                   ) val last_mobile                   : String?,
    @b_2("platform"                      ) val platform                      : String?,
    @b_2("platform_history"              ) val platform_history              : ArrayList<PlatformHistory>?,
    @b_2("allowAvatarCopying"            ) val allowAvatarCopying            : Boolean?,
    @b_2("status"                        ) val status                        : String?,
    @b_2("date_joined"                   ) val date_joined                   : String?,
    @b_2("isFriend"                      ) val isFriend                      : Boolean?,
    @b_2("friends"                       ) val friends                       : ArrayList<String>?,
    @b_2("last_activity"                 ) val last_activity                 : String?,
    @b_2("worldId"                 ) val worldId                 : String?,
    @b_2("instanceId"                 ) val instanceId                 : String?,
    @b_2("location"                 ) val location                 : String?,
    @b_2("travelingToWorld"                 ) val travelingToWorld                 : String?,
    @b_2("travelingToInstanceId"                 ) val travelingToInstanceId                 : String?,
    @b_2("travelingToLocation"                 ) val travelingToLocation                 : String?,
    @b_2("friendRequestStatus"           ) val friendRequestStatus           : String?,
    @b_2("isBrandNew"                    ) val isBrandNew                    : Boolean?,
    @b_2("receiveMobileInvitations"      ) val receiveMobileInvitations      : Boolean?,
    @b_2("badges"                        ) val badges                        : ArrayList<Badge>?,
    @b_2("ageVerified"                   ) val ageVerified                   : Boolean?,
    @b_2("isAdult"                   ) val isAdult                   : Boolean?,
    @b_2("ageVerificationStatus"          ) val ageVerificationStatus       : String?,
    @b_2("isBoopingEnabled"                   ) val isBoopingEnabled                   : Boolean?,
    @b_2("discordId") val discordId: String?,
    @b_2("discordDetails") val discordDetails: LinkedAccountDetails?,

    @b_2("googleId") val googleId: String?,
    @b_2("googleDetails") val googleDetails: GoogleDetails?,

    @b_2("appleId") val appleId: String?,

    @b_2("userLanguageCode") val userLanguageCode: String?,
    @b_2("hasAcceptedDiscordSocialSDKPerms") val hasAcceptedDiscordSocialSDKPerms: Boolean?,
    @b_2("hasDiscordFriendsOptOut") val hasDiscordFriendsOptOut: Boolean?,
    @b_2("requiresTwoFactorAuth") val requiresTwoFactorAuth: ArrayList<String>?,

    @b_2("iconUrl") val iconUrl: String?,

    @b_2("note") val note: String?,
    @b_2("bio") val bio: String?,
    @b_2("bioLinks") val bioLinks: ArrayList<String>?,
    @b_2("userIcon") val userIcon: String?,
    @b_2("profilePicOverride") val profilePicOverride: String?,
    ): Serializable {

    // Preference order is icon, then full avatar image, then thumbnail. Empty strings are skipped
    // like nulls, so a blank iconUrl falls through to the avatar images.
    val profilePic: String?
        get() {
            return when {
                !iconUrl.isNullOrEmpty() -> iconUrl
                !currentAvatarImageUrl.isNullOrEmpty() -> currentAvatarImageUrl
                // Null only when all three sources are null or empty.
                !currentAvatarThumbnailImageUrl.isNullOrEmpty() -> currentAvatarThumbnailImageUrl
                else -> null
            }
        }
    fun isReturningToMobileFromNonMobilePlatform(): Boolean? {
        val platformHistory = platform_history
        // Fewer than three entries cannot form the pattern. Null means "cannot tell", which
        // callers can distinguish from false.
        if (platformHistory.isNullOrEmpty() || platformHistory.size < 3) {
            return null
        }
        // Sorting by recorded puts the newest entries last, and entries with a null or empty
        // platform are dropped before taking the last three. For example, four entries where two
        // lack a platform leave two, so the pattern is not judged.
        val trimmedHistory = platformHistory.sortedBy { it.recorded }
            .filterNot { it.platform.isNullOrEmpty() }.takeLast(3)
        // The filter above can drop entries, so three raw entries do not guarantee three usable
        // ones.
        if (trimmedHistory.size != 3) {
            return null
        }
        // mobile, then another platform, then mobile again
        return if (trimmedHistory[0].isMobile && !trimmedHistory[1].isMobile && trimmedHistory[2].isMobile) true else false
    }

    fun isSelf(): Boolean {
        // When no current user is held, the right side is null, so a user whose id is also null
        // compares equal here.
        return this.id == CurrentUserHolder.currentUser?.id
    }

    fun isUserOnline(): Boolean {
        // This is an exact, case-sensitive match, so a null or any other state value counts as not
        // online.
        return this.state == "online"
    }

    fun shouldShowDiscordIntegrationFeatures(): Boolean {
        // The Discord id must be non-empty and the permission flag exactly true, so a null flag
        // counts as not accepted. A null opt-out, by contrast, counts as not opted out.
        return !this.discordId.isNullOrEmpty() &&
                this.hasAcceptedDiscordSocialSDKPerms == true &&
                (this.hasDiscordFriendsOptOut == false || this.hasDiscordFriendsOptOut == null)
    }
}
