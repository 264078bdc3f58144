/*
 * Gson-mapped ticket with a nullable verified flag that starts at false.
 */
package com.lannetec.app.api.data.auth

import com.google.gson.annotations.SerializedName

data class StepUpTicket(
    @field:SerializedName("ticket")
    val ticket: String,
    @field:SerializedName("verified")
    val verified: Boolean? = false
)
