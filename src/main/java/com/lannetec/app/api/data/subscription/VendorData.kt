/*
 * Gson fills the single purchaseToken field from the matching JSON key.
 */
package com.lannetec.app.api.data.subscription

import com.google.gson.annotations.SerializedName

data class VendorData(
    @field:SerializedName("purchaseToken") val purchaseToken: String
)
