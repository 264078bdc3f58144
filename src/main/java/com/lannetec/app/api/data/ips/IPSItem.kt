package com.lannetec.app.api.data.ips

import T6.b_2

/**
 * Dates stay raw strings, and startDate and endDate may be null; data is untyped and must be cast
 * by the reader.
 */
data class IPSItem(
    @field:b_2("id") val id: String,
    @field:b_2("isEnabled") val isEnabled: Boolean,
    @field:b_2("releaseStatus") val releaseStatus: String,
    @field:b_2("priority") val priority: Int,
    @field:b_2("regions") val regions: List<String>,
    @field:b_2("startDate") val startDate: String?,
    @field:b_2("endDate") val endDate: String?,
    @field:b_2("tags") val tags: List<String>,
    @field:b_2("requireClientTags") val requireClientTags: List<String>,
    @field:b_2("hash") val hash: String,
    @field:b_2("createdAt") val createdAt: String,
    @field:b_2("updatedAt") val updatedAt: String,
    @field:b_2("data") val data: Any
)
