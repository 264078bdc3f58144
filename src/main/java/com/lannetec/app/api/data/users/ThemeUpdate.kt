package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * This mirrors Theme without id, with every field nullable so an update can leave values unset.
 */
data class ThemeUpdate(
    @field:JsonFieldName("name") var name: String?,
    @field:JsonFieldName("iconColor") var iconColor: String?,
    @field:JsonFieldName("buttonColor") var buttonColor: String?,
    @field:JsonFieldName("subtextColor") var subtextColor: String?
) : Serializable
