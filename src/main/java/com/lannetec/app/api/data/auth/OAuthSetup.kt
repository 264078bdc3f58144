/*
 * Setup reply mapped by Gson, holding a continuation token, the names of requested fields and a
 * ReservedName value; it is Serializable for Java serialization.
 */
package com.lannetec.app.api.data.auth

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OAuthSetup(
    @SerializedName("continueToken") val continueToken: String,
    @SerializedName("requestedFields") val requestedFields: ArrayList<String>,
    @SerializedName("reservedName") val reservedName: ReservedName
) : Serializable
