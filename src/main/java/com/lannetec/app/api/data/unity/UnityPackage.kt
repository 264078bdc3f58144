/*
 * Gson builds this package description from JSON, mapping each SerializedName key to its field,
 * including the snake_case created_at key onto a property of the same name.
 */
package com.lannetec.app.api.data.unity

import com.google.gson.annotations.SerializedName

data class UnityPackage(
    @field:SerializedName("assetUrl") val assetUrl: String,
    @field:SerializedName("assetUrlObject") val assetUrlObject: Any,
    @field:SerializedName("assetVersion") val assetVersion: Int,
    @field:SerializedName("created_at") val created_at: String,
    @field:SerializedName("id") val id: String,
    @field:SerializedName("platform") val platform: String,
    @field:SerializedName("pluginUrl") val pluginUrl: String,
    @field:SerializedName("pluginUrlObject") val pluginUrlObject: Any,
    @field:SerializedName("unitySortNumber") val unitySortNumber: Long,
    @field:SerializedName("unityVersion") val unityVersion: String
)
