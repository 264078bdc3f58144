/*
 * Gson-mapped record of one friend request: its id, sender, type, optional message and seen flag.
 */
package com.lannetec.app.api.data.friends

import com.google.gson.annotations.SerializedName

data class FriendRequest(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("senderUserId") val senderUserId: String,
    @field:SerializedName("senderUsername") val senderUsername: String,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("seen") val seen: Boolean,
    @field:SerializedName("created_at") val createdAt: String,
)
