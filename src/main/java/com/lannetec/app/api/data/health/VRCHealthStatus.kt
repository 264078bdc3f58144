package com.lannetec.app.api.data.health

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Either field may be null, so callers must handle a missing indicator.
 */
class VRCHealthStatus {
    @JsonFieldName("description")
    var description: String? = null
        private set

    @JsonFieldName("indicator")
    var indicator: String? = null
        private set
}
