package com.lannetec.app.api.data.jams

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is required and non-nullable; timestamps and deadline stay raw strings.
 */
data class Jam(
    @JsonFieldName("id") val id: String,
    @JsonFieldName("created_at") val created_at: String,
    @JsonFieldName("updated_at") val updated_at: String,
    @JsonFieldName("type") val type: String,
    @JsonFieldName("submissionDeadline") val submissionDeadline: String,
    @JsonFieldName("title") val title: String,
    @JsonFieldName("description") val description: String,
    @JsonFieldName("moreInfo") val moreInfo: String,
    @JsonFieldName("isActive") val isActive: Boolean
)
