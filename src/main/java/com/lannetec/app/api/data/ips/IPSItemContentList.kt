/*
 * Holds one content-list entry as Gson reads it from JSON, with each property bound to the key in
 * its SerializedName, and IPSItemData nests one of these.
 */
package com.lannetec.app.api.data.ips

import com.google.gson.annotations.SerializedName

/**
 * name, shortName and tooltipDescription are typed Any, so Gson fills them with whatever JSON kind
 * arrives: a string, a Double for a number, a map or a list.
 */
data class IPSItemContentList(
    @SerializedName("name") val name: Any,
    @SerializedName("shortName") val shortName: Any,
    @SerializedName("bannersTag") val bannersTag: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("sortHeading") val sortHeading: String,
    @SerializedName("sortOrder") val sortOrder: String,
    @SerializedName("sortOwnership") val sortOwnership: String,
    @SerializedName("tag") val tag: String,
    @SerializedName("avatarSpecific") val avatarSpecific: Boolean,
    @SerializedName("iconImageUrl") val iconImageUrl: String,
    @SerializedName("thumbnailImageUrl") val thumbnailImageUrl: String,
    @SerializedName("tooltipDescription") val tooltipDescription: Any
)
