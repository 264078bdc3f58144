package com.lannetec.app.api.data.feed

import T6.b_2

/**
 * Omitted arguments default to null, false and an empty list, but infiniteScroll can still be
 * explicitly null.
 */
data class Feed(
    @field:b_2("name") val name: String,
    @field:b_2("title") val title: String,
    @field:b_2("localizationKey") val localizationKey: String,
    @field:b_2("feedLayout") val feedLayout: String,
    @field:b_2("expandedLayout") val expandedLayout: String,
    @field:b_2("seeMoreTarget") val seeMoreTarget: String? = null,
    @field:b_2("infiniteScroll") val infiniteScroll: Boolean? = false,
    @field:b_2("items") val items: List<FeedItem> = emptyList()
)
