package com.lannetec.app.api.data.reports

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Each property maps to the JSON key named in its JsonFieldName; only details and
 * contentThumbnailImageUrl are nullable, defaulting to null.
 */
data class Report(
    @field:JsonFieldName("type")
    val type: String,
    @field:JsonFieldName("category")
    val category: String,
    @field:JsonFieldName("reason")
    val reason: String,
    @field:JsonFieldName("contentId")
    val contentId: String,
    @field:JsonFieldName("description")
    val description: String,
    @field:JsonFieldName("details")
    val details: ReportDetails? = null,
    @field:JsonFieldName("contentName")
    val contentName: String,
    @field:JsonFieldName("contentThumbnailImageUrl")
    val contentThumbnailImageUrl: String? = null,
)
