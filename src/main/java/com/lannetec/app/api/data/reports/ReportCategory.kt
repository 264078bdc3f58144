/*
 * Holds one report category read from JSON, each property bound to its SerializedName key.
 */
package com.lannetec.app.api.data.reports

import com.google.gson.annotations.SerializedName

/**
 * order, text and tooltip are required; description, title and ipsArticle default to null.
 */
data class ReportCategory(
    @field:SerializedName("order")
    val order: Int,
    @field:SerializedName("text")
    val text: String,
    @field:SerializedName("tooltip")
    val tooltip: String,
    @field:SerializedName("description")
    val description: String? = null,
    @field:SerializedName("title")
    val title: String? = null,
    @field:SerializedName("ipsArticle")
    val ipsArticle: String? = null,
)
