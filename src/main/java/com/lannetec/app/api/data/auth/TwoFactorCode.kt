package com.lannetec.app.api.data.auth

import T6.b_2

/**
 * Only code is required; scope, password and stepUpToken default null.
 */
data class TwoFactorCode(
    @field:b_2("code")
    val code: String,
    @field:b_2("scope")
    val scope: String? = null,
    @field:b_2("password")
    val password: String? = null,
    @field:b_2("stepUpToken")
    val stepUpToken: String? = null
)
