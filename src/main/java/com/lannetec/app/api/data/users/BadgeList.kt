package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName as JsonFieldName
import com.lannetec.app.api.data.badges.Badge

/**
 * showcased is a mutable ArrayList, while badges is a read-only List.
 */
data class BadgeList(
    @field:JsonFieldName("badges") val badges: List<Badge>,
    @field:JsonFieldName("showcased") val showcased: ArrayList<ShowcasedBadge>
)
