package com.lannetec.app.api.data.auth

import T6.b_2

/**
 * Code and scope are both required; neither has a default.
 */
data class StepUpGetTicket(
    @field:b_2("code")
    val code: String,
    @field:b_2("scope")
    val scope: String
)
