package com.lannetec.app.api.data.reports

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * text and tooltip are required; policy may be null.
 */
data class ReportReason(
    @field:JsonFieldName("text")
    val text: String,
    @field:JsonFieldName("tooltip")
    val tooltip: String,
    @field:JsonFieldName("policy")
    val policy: List<String>? = null,
)
