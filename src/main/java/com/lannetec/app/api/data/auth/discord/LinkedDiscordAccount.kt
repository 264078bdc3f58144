/*
 * Serializable Gson model of a linked Discord account that nests a DiscordAccessData. Each of its
 * fields may be null when absent from the JSON.
 */
package com.lannetec.app.api.data.auth.discord

import com.google.gson.annotations.SerializedName
import com.lannetec.app.api.data.auth.LinkedAccountDetails
import java.io.Serializable

data class LinkedDiscordAccount(
    @field:SerializedName("discordId")
    val discordId: String?,
    @field:SerializedName("discordDetails")
    val discordDetails: LinkedAccountDetails?,
    @field:SerializedName("discordAccessData")
    val discordAccessData: DiscordAccessData?
): Serializable
