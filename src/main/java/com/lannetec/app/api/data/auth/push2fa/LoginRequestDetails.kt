package com.lannetec.app.api.data.auth.push2fa

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so an instance needs no arguments.
 */
data class LoginRequestDetails(
    @JsonFieldName("requestId") val requestId: String? = null,
    @JsonFieldName("status") val status: String? = null,
    @JsonFieldName("platform") val platform: String? = null,
    @JsonFieldName("geolocation") val geolocation: Geolocation? = null,
    @JsonFieldName("expiresAt") val expiresAt: Long? = null,
) {
    /**
     * Each location part defaults to null independently of the others.
     */
    data class Geolocation(
        @JsonFieldName("country") val country: String? = null,
        @JsonFieldName("city") val city: String? = null,
        @JsonFieldName("region") val region: String? = null,
        @JsonFieldName("regionCode") val regionCode: String? = null,
    )
}
