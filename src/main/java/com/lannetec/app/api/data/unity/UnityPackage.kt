package com.lannetec.app.api.data.unity

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * assetUrlObject and pluginUrlObject are typed Any, so callers must check their runtime type
 * before use. created_at keeps its snake_case key as its name.
 */
data class UnityPackage(
    @field:JsonFieldName("assetUrl") val assetUrl: String,
    @field:JsonFieldName("assetUrlObject") val assetUrlObject: Any,
    @field:JsonFieldName("assetVersion") val assetVersion: Int,
    @field:JsonFieldName("created_at") val created_at: String,
    @field:JsonFieldName("id") val id: String,
    @field:JsonFieldName("platform") val platform: String,
    @field:JsonFieldName("pluginUrl") val pluginUrl: String,
    @field:JsonFieldName("pluginUrlObject") val pluginUrlObject: Any,
    @field:JsonFieldName("unitySortNumber") val unitySortNumber: Long,
    @field:JsonFieldName("unityVersion") val unityVersion: String
)
