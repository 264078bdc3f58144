package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both values are required non-null strings, with no defaults.
 */
class SetPlayerModeration(
    @field:JsonFieldName("type") val type: String,
    @field:JsonFieldName("moderated") val moderated: String
)
