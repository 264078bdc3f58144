/*
 * Holds a store's product id and an optional plan id.
 */
package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName

data class StoreInfo(
    @SerializedName("id") val id: String,
    @SerializedName("planId") val planId: String? = null
)
