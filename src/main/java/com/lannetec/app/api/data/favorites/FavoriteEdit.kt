/*
 * Partial edit body whose fields all default to null, so a caller sets only the values it wants to
 * change.
 */
package com.lannetec.app.api.data.favorites

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson leaves null fields out when serializing unless serializeNulls is enabled, so unset
 * properties are not sent.
 */
data class FavoriteEdit(
    @field:SerializedName("type")
    var type: String? = null,
    @field:SerializedName("name")
    var name: String? = null,
    @field:SerializedName("ownerId")
    var ownerId: String? = null,
    @field:SerializedName("tags")
    var tags: List<String>? = null,
    @field:SerializedName("displayName")
    var displayName: String? = null,
    @field:SerializedName("visibility")
    var visibility: String? = null
) : Serializable
