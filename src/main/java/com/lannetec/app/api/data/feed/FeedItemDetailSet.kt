package com.lannetec.app.api.data.feed

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are nullable with no default, so either may be missing.
 */
data class FeedItemDetailSet(
    @field:JsonFieldName("icon") val icon: String?,
    @field:JsonFieldName("text") val text: String?
)
