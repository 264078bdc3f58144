/*
 * Gson model of a device that asked to authenticate, holding its platform, an optional location
 * and a creation time.
 */
package com.lannetec.app.api.data.auth.device

import com.google.gson.annotations.SerializedName

/**
 * Information about a device requesting authentication
 */
data class DeviceAuthInfo(
    @field:SerializedName("platform")
    val platform: String? = null,
    @field:SerializedName("geolocation")
    val geolocation: Geolocation? = null,
    @field:SerializedName("createdAt")
    val createdAt: Long? = null
) {
    /**
     * Nested location block. Every field is nullable with a null default, so keys missing from the
     * JSON leave it null.
     */
    data class Geolocation(
        @field:SerializedName("country")
        val country: String? = null,
        @field:SerializedName("city")
        val city: String? = null,
        @field:SerializedName("region")
        val region: String? = null,
        @field:SerializedName("regionCode")
        val regionCode: String? = null
    )
}
