package com.lannetec.app.api.data.mutuals

import T6.b_2

/**
 * Only lastPostCreatedAt may be null; every other field is non-null, and memberCount is an Int
 * rather than a String.
 */
data class MutualGroup(
    @b_2("bannerId") val bannerId: String,
    @b_2("bannerUrl") val bannerUrl: String,
    @b_2("description") val description: String,
    @b_2("discriminator") val discriminator: String,
    @b_2("iconId") val iconId: String,
    @b_2("iconUrl") val iconUrl: String,
    @b_2("id") val id: String,
    @b_2("lastPostCreatedAt") val lastPostCreatedAt: String?,
    @b_2("memberCount") val memberCount: Int,
    @b_2("name") val name: String,
    @b_2("ownerId") val ownerId: String,
    @b_2("privacy") val privacy: String,
    @b_2("shortCode") val shortCode: String,
)
