package com.lannetec.app.api.data.shared

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Maps the JSON keys "message" and "status_code"; the status code is held as a String, not a
 * number.
 */
data class GenericResponse(
    @JsonFieldName("message")
    val message: String,
    @JsonFieldName("status_code")
    val statusCode: String
)
