/*
 * Holds an auth token payload that Gson maps to and from JSON through the field-level
 * SerializedName keys.
 */
package com.lannetec.app.api.data.auth

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so the class can be built with no arguments; version starts at 2
 * and the rest at null.
 */
data class OAuthToken(
    @field:SerializedName("token")
    val token: String? = null,
    @field:SerializedName("idToken")
    val idToken: String? = null,
    @field:SerializedName("version")
    val version: Int = 2,
    @field:SerializedName("provisionalId")
    val provisionalId: String? = null,
    @field:SerializedName("identityToken")
    val identityToken: String? = null,
    @field:SerializedName("authType")
    val authType: String? = null
)
