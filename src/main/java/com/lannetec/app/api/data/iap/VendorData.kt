package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName

/**
 * Represents the data required for vendor information.
 *
 * @property purchaseToken The token used for the purchase transaction.
 */
data class VendorData(
    @SerializedName("purchaseToken")
    val purchaseToken: String,
)
