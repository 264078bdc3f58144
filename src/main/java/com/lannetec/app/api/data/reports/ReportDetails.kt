package com.lannetec.app.api.data.reports

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default, so an empty instance is valid and readers must
 * null-check each value.
 */
data class ReportDetails(
    @field:JsonFieldName("suggestedWarnings")
    val suggestedWarnings: List<String>? = null,
    @field:JsonFieldName("instanceType")
    val instanceType: String? = null,
    @field:JsonFieldName("instanceAgeGated")
    val instanceAgeGated: Boolean? = null,
    @field:JsonFieldName("userInSameInstance")
    val userInSameInstance: Boolean? = null,
    @field:JsonFieldName("imageType")
    val imageType: String? = null,
    @field:JsonFieldName("fileId")
    val fileId: String? = null,
    @field:JsonFieldName("holderId")
    val holderId: String? = null,
    @field:JsonFieldName("targetUserId")
    val targetUserId: String? = null,
)
