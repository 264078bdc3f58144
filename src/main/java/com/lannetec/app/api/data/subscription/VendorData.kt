package com.lannetec.app.api.data.subscription

import json.JsonFieldName

/**
 * Holds a single non-null purchase token under the key purchaseToken.
 */
data class VendorData(
    @field:JsonFieldName("purchaseToken") val purchaseToken: String
)
