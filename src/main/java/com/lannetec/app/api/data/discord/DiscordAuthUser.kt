/*
 * Holds a User and its Discord AccessData, which Gson maps to the JSON keys "user" and
 * "discordAccessData".
 */
package com.lannetec.app.api.data.discord

import com.google.gson.annotations.SerializedName
import com.lannetec.app.api.data.auth.AccessData
import com.lannetec.app.api.data.users.User

data class DiscordAuthUser(
    @SerializedName("user") val user: User,
    @SerializedName("discordAccessData") val discordAccessData: AccessData
) {
}
