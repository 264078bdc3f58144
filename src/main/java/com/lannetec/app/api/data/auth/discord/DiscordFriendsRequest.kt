/*
 * Gson request body sending Discord IDs under the key discordIds.
 */
package com.lannetec.app.api.data.auth.discord

import com.google.gson.annotations.SerializedName

data class DiscordFriendsRequest(
    @field:SerializedName("discordIds")
    val discordIds: ArrayList<String>
)
