package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field has a default, which gives Kotlin a no-argument constructor.
 */
data class PlatformHistory(
    @field:JsonFieldName("isMobile") val isMobile: Boolean = false,
    @field:JsonFieldName("platform") val platform: String? = null,
    @field:JsonFieldName("recorded") val recorded: String? = null
)
