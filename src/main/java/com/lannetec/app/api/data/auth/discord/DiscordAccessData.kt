/*
 * Serializable Gson model that pairs Discord access data with an optional user and permission
 * flag.
 */
package com.lannetec.app.api.data.auth.discord

import com.google.gson.annotations.SerializedName
import com.lannetec.app.api.data.auth.AccessData
import com.lannetec.app.api.data.users.User
import java.io.Serializable

/**
 * Java serialization of this object succeeds only if AccessData and User are Serializable too.
 */
data class DiscordAccessData(
    @field:SerializedName("discordAccessData")
    val discordAccessData: AccessData,
    @field:SerializedName("user")
    val user: User?,
    @field:SerializedName("userNewlyAcceptedSocialSDKPerms")
    val userNewlyAcceptedSocialSDKPerms: Boolean?
) : Serializable
