/*
 * Gson model of one feed section, holding its names, layout identifiers and items.
 */
package com.lannetec.app.api.data.feed

import com.google.gson.annotations.SerializedName

/**
 * These defaults take effect only when the constructor runs; Gson creates this class without
 * calling it, so a missing items or infiniteScroll key yields null rather than empty or false.
 */
data class Feed(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("localizationKey") val localizationKey: String,
    @field:SerializedName("feedLayout") val feedLayout: String,
    @field:SerializedName("expandedLayout") val expandedLayout: String,
    @field:SerializedName("seeMoreTarget") val seeMoreTarget: String? = null,
    @field:SerializedName("infiniteScroll") val infiniteScroll: Boolean? = false,
    @field:SerializedName("items") val items: List<FeedItem> = emptyList()
)
