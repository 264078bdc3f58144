/*
 * Holds a list of Report results alongside a hasNext flag and a totalCount from JSON.
 */
package com.lannetec.app.api.data.reports

import com.google.gson.annotations.SerializedName

data class ReportsContainer(
    @field:SerializedName("hasNext")
    val hasNext: Boolean,
    @field:SerializedName("results")
    val results: List<Report>,
    @field:SerializedName("totalCount")
    val totalCount: Int,
)
