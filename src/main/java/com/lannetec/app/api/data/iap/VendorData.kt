package com.lannetec.app.api.data.iap

import p4.b_2

/**
 * Represents the data required for vendor information.
 *
 * @property purchaseToken The token used for the purchase transaction.
 */
data class VendorData(
    @b_2("purchaseToken")
    val purchaseToken: String,
)
