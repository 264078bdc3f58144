package com.lannetec.app.api.data.reports

import com.google.gson.annotations.SerializedName

/**
 * Each property maps to the JSON key named in its SerializedName; only details and
 * contentThumbnailImageUrl are nullable, defaulting to null.
 */
data class Report(
    @field:SerializedName("type")
    val type: String,
    @field:SerializedName("category")
    val category: String,
    @field:SerializedName("reason")
    val reason: String,
    @field:SerializedName("contentId")
    val contentId: String,
    @field:SerializedName("description")
    val description: String,
    @field:SerializedName("details")
    val details: ReportDetails? = null,
    @field:SerializedName("contentName")
    val contentName: String,
    @field:SerializedName("contentThumbnailImageUrl")
    val contentThumbnailImageUrl: String? = null,
)
