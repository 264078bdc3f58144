/*
 * Maps each storefront's JSON key to its StoreInfo; any store may be absent (null).
 */
package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName

data class Stores(
    @SerializedName("gplay") val gplay: StoreInfo? = null,
    @SerializedName("oculus") val oculus: StoreInfo? = null,
    @SerializedName("pico") val pico: StoreInfo? = null,
    @SerializedName("steam") val steam: StoreInfo? = null,
)
