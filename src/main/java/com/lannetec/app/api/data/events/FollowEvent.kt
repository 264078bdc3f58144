package com.lannetec.app.api.data.events

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Carries only the follow state, without the timestamps that UserInterest holds.
 */
data class FollowEvent(
    @JsonFieldName("isFollowing")
    val isFollowing: Boolean
)
