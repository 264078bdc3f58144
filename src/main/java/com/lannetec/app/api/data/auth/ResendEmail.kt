/*
 * Gson-mapped body carrying the single required emailVerificationMethod string.
 */
package com.lannetec.app.api.data.auth

import com.google.gson.annotations.SerializedName

data class ResendEmail(
    @field:SerializedName("emailVerificationMethod")
    val emailVerificationMethod: String
)
