/*
 * Serializable, Gson-mapped record of one platform entry.
 */
package com.lannetec.app.api.data.users

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PlatformHistory(
    @field:SerializedName("isMobile") val isMobile: Boolean = false,
    @field:SerializedName("platform") val platform: String? = null,
    @field:SerializedName("recorded") val recorded: String? = null
) : Serializable
