/*
 * Gson-mapped body pairing a password with a ticket; both are non-null.
 */
package com.lannetec.app.api.data.auth

import com.google.gson.annotations.SerializedName

data class StepUpAuthorization(
    @field:SerializedName("password")
    val password: String,
    @field:SerializedName("ticket")
    val ticket: String
)
