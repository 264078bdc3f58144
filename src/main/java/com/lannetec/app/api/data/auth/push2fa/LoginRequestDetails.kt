/*
 * Models a push2fa login request as Gson parses it from JSON, with its location held in a nested
 * Geolocation object.
 */
package com.lannetec.app.api.data.auth.push2fa

import com.google.gson.annotations.SerializedName

data class LoginRequestDetails(
    @SerializedName("requestId") val requestId: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("platform") val platform: String? = null,
    @SerializedName("geolocation") val geolocation: Geolocation? = null,
    @SerializedName("expiresAt") val expiresAt: Long? = null,
) {
    /**
     * Because every field defaults to null, Kotlin emits a no-argument constructor for both
     * classes, which Gson can use when keys are missing.
     */
    data class Geolocation(
        @SerializedName("country") val country: String? = null,
        @SerializedName("city") val city: String? = null,
        @SerializedName("region") val region: String? = null,
        @SerializedName("regionCode") val regionCode: String? = null,
    )
}
