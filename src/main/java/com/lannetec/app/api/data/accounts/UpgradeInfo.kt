/*
 * Gson maps a JSON object with displayName, platforms and email keys onto this immutable holder.
 */
package com.lannetec.app.api.data.accounts

import com.google.gson.annotations.SerializedName

data class UpgradeInfo(
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("platforms")
    val platforms: List<String>,
    @SerializedName("email")
    val email: String
)
