package com.lannetec.app.api.data.auth.google

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Maps snake_case JSON keys; every field is nullable.
 */
data class GoogleDetails(
    @JsonFieldName("email") val email: String?,
    @JsonFieldName("email_verified") val emailVerified: Boolean?,
    @JsonFieldName("family_name") val familyName: String?,
    @JsonFieldName("given_name") val givenName: String?,
    @JsonFieldName("locale") val locale: String?,
)
