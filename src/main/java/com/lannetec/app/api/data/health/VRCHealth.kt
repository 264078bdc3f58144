package com.lannetec.app.api.data.health

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Setters are private, so outside code can read these but never assign them.
 */
class VRCHealth {
    @JsonFieldName("page")
    var page: VRCHealthPage? = null
        private set

    @JsonFieldName("status")
    var status: VRCHealthStatus? = null
        private set
}
