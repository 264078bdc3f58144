/*
 * Describes a store banner that Gson reads from JSON: an optional image, a name, and a nested
 * command with optional parameters tied to pressing it.
 */
package com.lannetec.app.api.data.ips

import com.google.gson.annotations.SerializedName

data class IPSVRChatStoreBanner(
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("name") val name: String,
    @SerializedName("onPressed") val onPressed: IPSVRChatStoreBannerOnPressed
) {
    data class IPSVRChatStoreBannerOnPressed(
        @SerializedName("command") val command: String,
        @SerializedName("parameters") val parameters: List<String>?
    )
}
