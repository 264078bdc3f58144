package com.lannetec.app.api.data.signup

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * ok and token are separate fields; nothing here ties token's content to ok.
 */
data class AuthResponse(
    @JsonFieldName("ok")
    val ok: Boolean,
    @JsonFieldName("token")
    val token: String
)
