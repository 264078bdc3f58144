package com.lannetec.app.api.data.auth

import T6.b_2

/**
 * Both password and ticket are required, non-null constructor parameters.
 */
data class StepUpAuthorization(
    @field:b_2("password")
    val password: String,
    @field:b_2("ticket")
    val ticket: String
)
