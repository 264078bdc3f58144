/*
 * Gson-mapped row in a FeedItem's detailedRowSet list, with its own click and context-action
 * strings plus nested FeedItemDetailSet entries. Every field is nullable, so callers must handle
 * any absent key.
 */
package com.lannetec.app.api.data.feed

import com.google.gson.annotations.SerializedName

data class FeedItemDetailedRowSet(
    @field:SerializedName("id")           val id: String?,
    @field:SerializedName("type")         val type: String?,
    @field:SerializedName("onClick")      val onClick: String?,
    @field:SerializedName("title")        val title: String?,
    @field:SerializedName("subTitle")     val subTitle: String?,
    @field:SerializedName("imageUrl")     val imageUrl: String?,
    @field:SerializedName("ctxAction")    val ctxAction: String?,
    @field:SerializedName("ctxActionText") val ctxActionText: String?,
    @field:SerializedName("detailSet")    val detailSet: List<FeedItemDetailSet>?
)
