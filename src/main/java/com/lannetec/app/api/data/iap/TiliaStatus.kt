/*
 * Pairs a Boolean economyOnline flag with an integer economyState; neither has a default.
 */
package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName

data class TiliaStatus(
    @SerializedName("economyOnline")
    val economyOnline: Boolean,
    @SerializedName("economyState")
    val economyState: Int
)
