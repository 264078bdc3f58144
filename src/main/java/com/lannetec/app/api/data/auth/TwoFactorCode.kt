/*
 * Carries a two-factor code, which is the only required value.
 */
package com.lannetec.app.api.data.auth

import com.google.gson.annotations.SerializedName

/**
 * Scope, password and stepUpToken each default to null, so a caller can send the code alone or add
 * any of them.
 */
data class TwoFactorCode(
    @field:SerializedName("code")
    val code: String,
    @field:SerializedName("scope")
    val scope: String? = null,
    @field:SerializedName("password")
    val password: String? = null,
    @field:SerializedName("stepUpToken")
    val stepUpToken: String? = null
)
