/*
 * Gson-mapped payload holding a friend acceptance's type, optional message and seen flag.
 */
package com.lannetec.app.api.data.friends

import com.google.gson.annotations.SerializedName

data class FriendAccept(
    @field:SerializedName("type") val type: String,
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("seen") val seen: Boolean,
)
