/*
 * Holds a Discord user's id and username as plain strings.
 */
package com.lannetec.app.api.data.discord

data class DiscordUser(
    val id: String,
    val username: String
) {
}
