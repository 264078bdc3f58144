package com.lannetec.app.api.data.signup

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Holds a single flag read from the JSON key "userExists".
 */
data class EmailExistsResponse(
    @JsonFieldName("userExists")
    val userExists: Boolean
)
