/*
 * Body pairing a moderation type with the moderated value, both mapped by Gson as non-null
 * strings.
 */
package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName

class SetPlayerModeration(
    @field:SerializedName("type") val type: String,
    @field:SerializedName("moderated") val moderated: String
)
