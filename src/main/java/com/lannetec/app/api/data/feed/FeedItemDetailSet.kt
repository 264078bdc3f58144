/*
 * Gson-mapped icon and text pair; either field may be null.
 */
package com.lannetec.app.api.data.feed

import com.google.gson.annotations.SerializedName

data class FeedItemDetailSet(
    @field:SerializedName("icon") val icon: String?,
    @field:SerializedName("text") val text: String?
)
