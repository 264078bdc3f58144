package com.lannetec.app.api.data.ips

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The JSON shape of name, shortName and tooltipDescription is not fixed here because they are
 * typed Any, so callers must check the runtime type before use.
 */
data class IPSItemContentList(
    @JsonFieldName("name") val name: Any,
    @JsonFieldName("shortName") val shortName: Any,
    @JsonFieldName("bannersTag") val bannersTag: String,
    @JsonFieldName("platform") val platform: String,
    @JsonFieldName("sortHeading") val sortHeading: String,
    @JsonFieldName("sortOrder") val sortOrder: String,
    @JsonFieldName("sortOwnership") val sortOwnership: String,
    @JsonFieldName("tag") val tag: String,
    @JsonFieldName("avatarSpecific") val avatarSpecific: Boolean,
    @JsonFieldName("iconImageUrl") val iconImageUrl: String,
    @JsonFieldName("thumbnailImageUrl") val thumbnailImageUrl: String,
    @JsonFieldName("tooltipDescription") val tooltipDescription: Any
)
