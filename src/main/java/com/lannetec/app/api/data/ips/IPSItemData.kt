package com.lannetec.app.api.data.ips

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Holds one nested contentList object, not a list, and its Any fields need type checks.
 */
data class IPSItemData(
    @JsonFieldName("name") val name: Any,
    @JsonFieldName("shortName") val shortName: Any,
    @JsonFieldName("iconImageUrl") val iconImageUrl: String,
    @JsonFieldName("thumbnailImageUrl") val thumbnailImageUrl: String,
    @JsonFieldName("tooltipDescription") val tooltipDescription: Any,
    @JsonFieldName("contentList") val contentList: IPSItemContentList,
)
