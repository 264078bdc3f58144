package com.lannetec.app.api.data.auth

import T6.b_2

/**
 * verified defaults to false but is nullable, so null stays possible.
 */
data class StepUpTicket(
    @field:b_2("ticket")
    val ticket: String,
    @field:b_2("verified")
    val verified: Boolean? = false
)
