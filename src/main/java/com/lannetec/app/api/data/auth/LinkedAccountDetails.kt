/*
 * Linked account identity read from JSON, where the global_name key maps to globalName; both
 * fields may be null.
 */
package com.lannetec.app.api.data.auth

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LinkedAccountDetails(
    @SerializedName("id") val id: String?,
    @SerializedName("global_name") val globalName: String?
) : Serializable
