package com.lannetec.app.api.data.auth

import T6.b_2
import java.util.ArrayList

/**
 * Only requiresTwoFactorAuth and scope are required; ticket and stepUpToken default null.
 */
data class StepUpRequirements(
    @field:b_2("requiresTwoFactorAuth")
    val requiresTwoFactorAuth: ArrayList<String>,
    @field:b_2("scope")
    val scope: String,
    @field:b_2("ticket")
    val ticket: String? = null,
    @field:b_2("stepUpToken")
    val stepUpToken: String? = null
)
