/*
 * One report reason from JSON: required text and tooltip, plus a policy list defaulting to null.
 */
package com.lannetec.app.api.data.reports

import com.google.gson.annotations.SerializedName

data class ReportReason(
    @field:SerializedName("text")
    val text: String,
    @field:SerializedName("tooltip")
    val tooltip: String,
    @field:SerializedName("policy")
    val policy: List<String>? = null,
)
