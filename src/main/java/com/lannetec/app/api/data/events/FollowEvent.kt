/*
 * Gson reads the single isFollowing flag from a JSON body.
 */
package com.lannetec.app.api.data.events

import com.google.gson.annotations.SerializedName

data class FollowEvent(
    @SerializedName("isFollowing")
    val isFollowing: Boolean
)
