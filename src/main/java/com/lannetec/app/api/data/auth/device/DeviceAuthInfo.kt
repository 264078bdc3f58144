package com.lannetec.app.api.data.auth.device

import T6.b_2

/**
 * Information about a device requesting authentication
 */
data class DeviceAuthInfo(
    @field:b_2("platform")
    val platform: String? = null,
    @field:b_2("geolocation")
    val geolocation: Geolocation? = null,
    @field:b_2("createdAt")
    val createdAt: Long? = null
) {
    /**
     * Location reported for the requesting device; every field defaults to null, so any key absent
     * from the payload stays null.
     */
    data class Geolocation(
        @field:b_2("country")
        val country: String? = null,
        @field:b_2("city")
        val city: String? = null,
        @field:b_2("region")
        val region: String? = null,
        @field:b_2("regionCode")
        val regionCode: String? = null
    )
}
