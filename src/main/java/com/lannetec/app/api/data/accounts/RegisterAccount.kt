package com.lannetec.app.api.data.accounts

import T6.b_2

/**
 * Request body for registering a new account.
 */
data class RegisterAccount(
    @b_2("username")
    val username: String,
    @b_2("password")
    val password: String,
    @b_2("email")
    val email: String,
    @b_2("year")
    val year: String,
    @b_2("month")
    val month: String,
    @b_2("day")
    val day: String,
    @b_2("acceptedTOSVersion")
    val acceptedTOSVersion: Int,
    @b_2("acceptedPrivacyVersion")
    val acceptedPrivacyVersion: Int,
    @b_2("subscribe")
    val subscribe: Boolean = true,

    @b_2("captchaCode")
    val captchaCode: String,

    @b_2("emailVerificationMethod")
    val emailVerificationMethod: String = "code"
)
