/*
 * Holds the description and indicator text of a health status, and either one stays null when its
 * key is missing.
 */
package com.lannetec.app.api.data.health

import com.google.gson.annotations.SerializedName

class VRCHealthStatus {
    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("indicator")
    var indicator: String? = null
        private set
}
