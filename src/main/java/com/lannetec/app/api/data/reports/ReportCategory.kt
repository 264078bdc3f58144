package com.lannetec.app.api.data.reports

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Only description, title and ipsArticle are nullable; they default to null when not passed.
 */
data class ReportCategory(
    @field:JsonFieldName("order")
    val order: Int,
    @field:JsonFieldName("text")
    val text: String,
    @field:JsonFieldName("tooltip")
    val tooltip: String,
    @field:JsonFieldName("description")
    val description: String? = null,
    @field:JsonFieldName("title")
    val title: String? = null,
    @field:JsonFieldName("ipsArticle")
    val ipsArticle: String? = null,
)
