package com.lannetec.app.api.data.friends

import T6.b_2

/**
 * Three independent flags; nothing here stops several being true together.
 */
data class FriendStatus(
    @field:b_2("isFriend") val isFriend: Boolean,
    @field:b_2("outgoingRequest") val outgoingRequest: Boolean,
    @field:b_2("incomingRequest") val incomingRequest: Boolean,
)
