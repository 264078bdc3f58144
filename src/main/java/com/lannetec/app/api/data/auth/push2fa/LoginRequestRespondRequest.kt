/*
 * The companion's APPROVE and DENY constants supply values for the single response field that Gson
 * serializes.
 */
package com.lannetec.app.api.data.auth.push2fa

import com.google.gson.annotations.SerializedName

data class LoginRequestRespondRequest(
    @SerializedName("response") val response: String
) {
    companion object {
        const val APPROVE = "approve"
        const val DENY = "deny"
    }
}
