/*
 * Gson model of a jam record, where Gson fills each field from the JSON key named in its
 * SerializedName. The timestamps and submissionDeadline stay raw strings, and isActive is the only
 * Boolean.
 */
package com.lannetec.app.api.data.jams

import com.google.gson.annotations.SerializedName

data class Jam(
    @SerializedName("id") val id: String,
    @SerializedName("created_at") val created_at: String,
    @SerializedName("updated_at") val updated_at: String,
    @SerializedName("type") val type: String,
    @SerializedName("submissionDeadline") val submissionDeadline: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("moreInfo") val moreInfo: String,
    @SerializedName("isActive") val isActive: Boolean
)
