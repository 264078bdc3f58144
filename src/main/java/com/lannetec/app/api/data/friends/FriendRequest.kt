package com.lannetec.app.api.data.friends

import T6.b_2

/**
 * createdAt stays an unparsed String, read from snake_case "created_at" unlike other keys.
 */
data class FriendRequest(
    @field:b_2("id") val id: String,
    @field:b_2("senderUserId") val senderUserId: String,
    @field:b_2("senderUsername") val senderUsername: String,
    @field:b_2("type") val type: String,
    @field:b_2("message") val message: String?,
    @field:b_2("seen") val seen: Boolean,
    @field:b_2("created_at") val createdAt: String,
)
