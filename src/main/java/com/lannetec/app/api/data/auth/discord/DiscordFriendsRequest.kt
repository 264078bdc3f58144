package com.lannetec.app.api.data.auth.discord

import T6.b_2

/**
 * Request body holding a mutable list of Discord IDs; nothing here rejects an empty list.
 */
data class DiscordFriendsRequest(
    @field:b_2("discordIds")
    val discordIds: ArrayList<String>
)
