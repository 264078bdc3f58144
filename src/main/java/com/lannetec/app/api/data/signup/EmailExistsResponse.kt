package com.lannetec.app.api.data.signup

import json.JsonFieldName

/**
 * Holds a single flag read from the JSON key "userExists".
 */
data class EmailExistsResponse(
    @JsonFieldName("userExists")
    val userExists: Boolean
)
