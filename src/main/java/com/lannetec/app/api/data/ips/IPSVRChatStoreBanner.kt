package com.lannetec.app.api.data.ips

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * imageUrl is nullable, so callers must handle a banner without an image.
 */
data class IPSVRChatStoreBanner(
    @JsonFieldName("imageUrl") val imageUrl: String?,
    @JsonFieldName("name") val name: String,
    @JsonFieldName("onPressed") val onPressed: IPSVRChatStoreBannerOnPressed
) {
    /**
     * parameters may be null, which is distinct from an empty list.
     */
    data class IPSVRChatStoreBannerOnPressed(
        @JsonFieldName("command") val command: String,
        @JsonFieldName("parameters") val parameters: List<String>?
    )
}
