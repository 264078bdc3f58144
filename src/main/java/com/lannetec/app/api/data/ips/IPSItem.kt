/*
 * Gson-mapped entry that wraps a free-form data payload with its scheduling, targeting, tagging
 * and hash metadata.
 */
package com.lannetec.app.api.data.ips

import com.google.gson.annotations.SerializedName

/**
 * data is typed Any, so Gson yields generic maps, lists or primitives that callers must cast.
 * startDate and endDate are the only nullable fields, and all dates stay raw strings that are not
 * parsed here.
 */
data class IPSItem(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("isEnabled") val isEnabled: Boolean,
    @field:SerializedName("releaseStatus") val releaseStatus: String,
    @field:SerializedName("priority") val priority: Int,
    @field:SerializedName("regions") val regions: List<String>,
    @field:SerializedName("startDate") val startDate: String?,
    @field:SerializedName("endDate") val endDate: String?,
    @field:SerializedName("tags") val tags: List<String>,
    @field:SerializedName("requireClientTags") val requireClientTags: List<String>,
    @field:SerializedName("hash") val hash: String,
    @field:SerializedName("createdAt") val createdAt: String,
    @field:SerializedName("updatedAt") val updatedAt: String,
    @field:SerializedName("data") val data: Any
)
