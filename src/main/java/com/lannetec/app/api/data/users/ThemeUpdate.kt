/*
 * Carries the same fields as Theme without the id, all nullable, so an update can hold only the
 * name or colors being set.
 */
package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ThemeUpdate(
    @field:SerializedName("name") var name: String?,
    @field:SerializedName("iconColor") var iconColor: String?,
    @field:SerializedName("buttonColor") var buttonColor: String?,
    @field:SerializedName("subtextColor") var subtextColor: String?
) : Serializable
