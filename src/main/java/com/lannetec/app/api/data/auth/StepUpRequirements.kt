/*
 * Describes a step-up request: the required two-factor entries, its scope, and an optional ticket
 * or step-up token.
 */
package com.lannetec.app.api.data.auth

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * The list and scope have no default, so callers must supply them; ticket and stepUpToken default
 * to null.
 */
data class StepUpRequirements(
    @field:SerializedName("requiresTwoFactorAuth")
    val requiresTwoFactorAuth: ArrayList<String>,
    @field:SerializedName("scope")
    val scope: String,
    @field:SerializedName("ticket")
    val ticket: String? = null,
    @field:SerializedName("stepUpToken")
    val stepUpToken: String? = null
)
