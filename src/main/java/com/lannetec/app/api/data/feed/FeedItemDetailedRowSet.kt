package com.lannetec.app.api.data.feed

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with no default, so all nine must be passed; a row can carry its own
 * detailSet list.
 */
data class FeedItemDetailedRowSet(
    @field:JsonFieldName("id")           val id: String?,
    @field:JsonFieldName("type")         val type: String?,
    @field:JsonFieldName("onClick")      val onClick: String?,
    @field:JsonFieldName("title")        val title: String?,
    @field:JsonFieldName("subTitle")     val subTitle: String?,
    @field:JsonFieldName("imageUrl")     val imageUrl: String?,
    @field:JsonFieldName("ctxAction")    val ctxAction: String?,
    @field:JsonFieldName("ctxActionText") val ctxActionText: String?,
    @field:JsonFieldName("detailSet")    val detailSet: List<FeedItemDetailSet>?
)
