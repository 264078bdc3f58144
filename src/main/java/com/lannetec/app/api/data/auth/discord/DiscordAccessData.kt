package com.lannetec.app.api.data.auth.discord

import T6.b_2
import com.lannetec.app.api.data.auth.AccessData
import com.lannetec.app.api.data.users.User

/**
 * Only discordAccessData is non-nullable; user and the permissions flag may be null.
 */
data class DiscordAccessData(
    @field:b_2("discordAccessData")
    val discordAccessData: AccessData,
    @field:b_2("user")
    val user: User?,
    @field:b_2("userNewlyAcceptedSocialSDKPerms")
    val userNewlyAcceptedSocialSDKPerms: Boolean?
)
