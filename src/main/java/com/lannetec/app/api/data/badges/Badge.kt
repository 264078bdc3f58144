/*
 * Gson model for one badge record; every field is nullable, and Serializable lets instances go
 * through Java serialization.
 */
package com.lannetec.app.api.data.badges

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Badge (
    @SerializedName("assignedAt")
    val assignedAt: String?,
    @SerializedName("assignedBy")
    val assignedBy: String?,
    @SerializedName("badgeDescription")
    val badgeDescription: String?,
    @SerializedName("badgeId")
    val badgeId: String?,
    @SerializedName("badgeImageUrl")
    val badgeImageUrl: String?,
    @SerializedName("badgeName")
    val badgeName: String?,
    @SerializedName("hidden")
    val hidden: Boolean?,
    @SerializedName("showcased")
    val showcased: Boolean?,
    @SerializedName("updatedAt")
    val updatedAt: String?
) : Serializable
