package com.lannetec.app.api.data.auth.discord

import T6.b_2
import com.lannetec.app.api.data.auth.LinkedAccountDetails
import java.io.Serializable

/**
 * Every field is nullable; Java serialization of this object also needs its nested field types to
 * be serializable.
 */
data class LinkedDiscordAccount(
    @field:b_2("discordId")
    val discordId: String?,
    @field:b_2("discordDetails")
    val discordDetails: LinkedAccountDetails?,
    @field:b_2("discordAccessData")
    val discordAccessData: DiscordAccessData?
): Serializable
