package com.lannetec.app.api.data.auth

import T6.b_2

/**
 * Every field is optional; version defaults to 2 when callers omit it.
 */
data class OAuthToken(
    @field:b_2("token")
    val token: String? = null,
    @field:b_2("idToken")
    val idToken: String? = null,
    @field:b_2("version")
    val version: Int = 2,
    @field:b_2("provisionalId")
    val provisionalId: String? = null,
    @field:b_2("identityToken")
    val identityToken: String? = null,
    @field:b_2("authType")
    val authType: String? = null
)
