/*
 * Gson-mapped friendship state: whether already friends, and whether an outgoing or incoming
 * request exists.
 */
package com.lannetec.app.api.data.friends

import com.google.gson.annotations.SerializedName

data class FriendStatus(
    @field:SerializedName("isFriend") val isFriend: Boolean,
    @field:SerializedName("outgoingRequest") val outgoingRequest: Boolean,
    @field:SerializedName("incomingRequest") val incomingRequest: Boolean,
)
