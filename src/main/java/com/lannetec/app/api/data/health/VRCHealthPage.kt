package com.lannetec.app.api.data.health

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * JSON keys are snake_case, mapped to camelCase properties; updatedAt stays an unparsed string.
 */
class VRCHealthPage {
    @JsonFieldName("id")
    var id: String? = null
        private set

    @JsonFieldName("name")
    var name: String? = null
        private set

    @JsonFieldName("time_zone")
    var timeZone: String? = null
        private set

    @JsonFieldName("updated_at")
    var updatedAt: String? = null
        private set

    @JsonFieldName("url")
    var url: String? = null
        private set
}
