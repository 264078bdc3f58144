package com.lannetec.app.api.data.reports

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both flags are required; neither has a default nor accepts null.
 */
data class ReportResponse(
    @field:JsonFieldName("evidenceRequired")
    val evidenceRequired: Boolean,
    @field:JsonFieldName("supportRequired")
    val supportRequired: Boolean,
)
