/*
 * Gson-mapped body pairing a code with a scope; both are non-null.
 */
package com.lannetec.app.api.data.auth

import com.google.gson.annotations.SerializedName

data class StepUpGetTicket(
    @field:SerializedName("code")
    val code: String,
    @field:SerializedName("scope")
    val scope: String
)
