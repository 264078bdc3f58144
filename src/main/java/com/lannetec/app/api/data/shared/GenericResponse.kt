/*
 * Gson reads a JSON reply's message and its status code, kept as a string.
 */
package com.lannetec.app.api.data.shared

import com.google.gson.annotations.SerializedName

data class GenericResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status_code")
    val statusCode: String
)
