package com.lannetec.app.api.data.auth

import T6.b_2

/**
 * Holds only the verification method name; nothing here validates its value.
 */
data class ResendEmail(
    @field:b_2("emailVerificationMethod")
    val emailVerificationMethod: String
)
