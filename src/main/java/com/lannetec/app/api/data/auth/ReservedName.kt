/*
 * Pairs a display name with its expiry, keeping expires as unparsed text.
 */
package com.lannetec.app.api.data.auth

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable so instances can go through Java serialization.
 */
data class ReservedName(
    @field:SerializedName("displayName")
    val displayName: String,
    @field:SerializedName("expires")
    val expires: String
) : Serializable
