package com.lannetec.app.api.data.accounts

import com.google.gson.annotations.SerializedName

/**
 * Request body for registering a new account.
 */
data class RegisterAccount(
    @SerializedName("username")
    val username: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("year")
    val year: String,
    @SerializedName("month")
    val month: String,
    @SerializedName("day")
    val day: String,
    @SerializedName("acceptedTOSVersion")
    val acceptedTOSVersion: Int,
    @SerializedName("acceptedPrivacyVersion")
    val acceptedPrivacyVersion: Int,
    @SerializedName("subscribe")
    val subscribe: Boolean = true,

    @SerializedName("captchaCode")
    val captchaCode: String,

    @SerializedName("emailVerificationMethod")
    val emailVerificationMethod: String = "code"
)
