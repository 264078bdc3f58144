/*
 * Gson model holding a description, location and reason arrays, and a type string.
 */
package com.lannetec.app.api.data.groups

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers may omit type, which then defaults to "report"; the arrays compare by identity
 * here.
 */
class GroupReport(
    @SerializedName("description") val description: String,
    @SerializedName("locations") val locations: Array<String>,
    @SerializedName("reasons") val reasons: Array<String>,
    @SerializedName("type") val type: String = "report"
)
