/*
 * Gson reads a sign-up reply into a success flag and a token string.
 */
package com.lannetec.app.api.data.signup

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @SerializedName("ok")
    val ok: Boolean,
    @SerializedName("token")
    val token: String
)
