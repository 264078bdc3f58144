/*
 * Carries one item's display fields plus a single nested IPSItemContentList, all of which Gson
 * reads from the keys named in the SerializedName annotations.
 */
package com.lannetec.app.api.data.ips

import com.google.gson.annotations.SerializedName

data class IPSItemData(
    @SerializedName("name") val name: Any,
    @SerializedName("shortName") val shortName: Any,
    @SerializedName("iconImageUrl") val iconImageUrl: String,
    @SerializedName("thumbnailImageUrl") val thumbnailImageUrl: String,
    @SerializedName("tooltipDescription") val tooltipDescription: Any,
    @SerializedName("contentList") val contentList: IPSItemContentList,
)
