package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Existence and acceptability are separate flags, so callers should check both.
 */
data class UsernameExistsResponse(
    @field:JsonFieldName("userExists") val userExists: Boolean,
    @field:JsonFieldName("nameOk") val nameOk: Boolean
)
