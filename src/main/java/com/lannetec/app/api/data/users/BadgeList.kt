/*
 * Gson reads the badges and showcased JSON arrays into these two separate lists.
 */
package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName
import com.lannetec.app.api.data.badges.Badge

data class BadgeList(
    @field:SerializedName("badges") val badges: List<Badge>,
    @field:SerializedName("showcased") val showcased: ArrayList<ShowcasedBadge>
)
