package com.lannetec.app.api.data.auth

import T6.b_2

/**
 * ticket has no default; success carries the annotation name verified.
 */
data class Verify(
    @field:b_2("ticket")
    val ticket: String?,
    @field:b_2("verified")
    val success: Boolean
)
