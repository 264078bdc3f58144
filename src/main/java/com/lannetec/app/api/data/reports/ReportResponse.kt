/*
 * Two required JSON flags, evidenceRequired and supportRequired, each bound to its SerializedName
 * key.
 */
package com.lannetec.app.api.data.reports

import com.google.gson.annotations.SerializedName

data class ReportResponse(
    @field:SerializedName("evidenceRequired")
    val evidenceRequired: Boolean,
    @field:SerializedName("supportRequired")
    val supportRequired: Boolean,
)
