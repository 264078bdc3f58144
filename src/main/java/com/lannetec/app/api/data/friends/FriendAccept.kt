package com.lannetec.app.api.data.friends

import T6.b_2

/**
 * Only message may be null; type and seen are always non-null here.
 */
data class FriendAccept(
    @field:b_2("type") val type: String,
    @field:b_2("message") val message: String?,
    @field:b_2("seen") val seen: Boolean,
)
