/*
 * Carries Google profile fields that Gson maps from snake_case JSON keys. Each field is nullable,
 * and Serializable lets the object be Java-serialized.
 */
package com.lannetec.app.api.data.auth.google

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoogleDetails(
    @SerializedName("email") val email: String?,
    @SerializedName("email_verified") val emailVerified: Boolean?,
    @SerializedName("family_name") val familyName: String?,
    @SerializedName("given_name") val givenName: String?,
    @SerializedName("locale") val locale: String?,
) : Serializable
