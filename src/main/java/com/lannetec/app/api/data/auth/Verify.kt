/*
 * Gson-mapped result holding an optional ticket and a verified flag.
 */
package com.lannetec.app.api.data.auth

import com.google.gson.annotations.SerializedName

/**
 * The success property reads and writes the JSON key "verified", not "success".
 */
data class Verify(
    @field:SerializedName("ticket")
    val ticket: String?,
    @field:SerializedName("verified")
    val success: Boolean
)
