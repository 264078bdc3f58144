/*
 * Gson fills both nested parts by reflection, and a missing key leaves its field null.
 */
package com.lannetec.app.api.data.health

import com.google.gson.annotations.SerializedName

class VRCHealth {
    /**
     * The setters are private, so outside code can only read these values.
     */
    @SerializedName("page")
    var page: VRCHealthPage? = null
        private set

    @SerializedName("status")
    var status: VRCHealthStatus? = null
        private set
}
