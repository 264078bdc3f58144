package com.lannetec.app.api.data.reports

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * results may be empty but never null; every field is required.
 */
data class ReportsContainer(
    @field:JsonFieldName("hasNext")
    val hasNext: Boolean,
    @field:JsonFieldName("results")
    val results: List<Report>,
    @field:JsonFieldName("totalCount")
    val totalCount: Int,
)
