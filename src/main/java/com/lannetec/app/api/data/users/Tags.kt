package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The list sits under the JSON key "tags". It is a mutable ArrayList, so whoever holds it can
 * change it in place.
 */
data class Tags(
    @field:JsonFieldName("tags") val tags: ArrayList<String>
)
