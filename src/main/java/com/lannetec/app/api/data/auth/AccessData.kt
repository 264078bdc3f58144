package com.lannetec.app.api.data.auth

import T6.b_2

/**
 * Every field is nullable, so callers must handle any of them being absent.
 */
data class AccessData(
    @b_2("accessToken") val accessToken: String?,
    @b_2("expiresIn") val expiresIn: Int?,
    @b_2("scope") val scope: String?,
    @b_2("tokenType") val tokenType: String?,
)
