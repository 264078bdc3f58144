/*
 * Wraps a single nullable oauthPayload string that Gson maps to JSON.
 */
package com.lannetec.app.api.data.auth.oculus

import com.google.gson.annotations.SerializedName

data class OculusOAuthPayload(
    @SerializedName("oauthPayload") val oauthPayload: String?
)
