package com.lannetec.app.api.data.subscription

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Holds a single non-null purchase token under the key purchaseToken.
 */
data class VendorData(
    @field:JsonFieldName("purchaseToken") val purchaseToken: String
)
