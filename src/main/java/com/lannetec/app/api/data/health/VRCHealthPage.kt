/*
 * Holds the page details of a health response, which Gson maps from JSON keys such as time_zone
 * and updated_at.
 */
package com.lannetec.app.api.data.health

import com.google.gson.annotations.SerializedName

class VRCHealthPage {
    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("time_zone")
    var timeZone: String? = null
        private set

    /**
     * The timestamp is kept as a raw string, so callers must parse it themselves.
     */
    @SerializedName("updated_at")
    var updatedAt: String? = null
        private set

    @SerializedName("url")
    var url: String? = null
        private set
}
