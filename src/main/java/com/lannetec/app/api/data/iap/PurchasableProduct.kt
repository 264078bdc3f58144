package com.lannetec.app.api.data.iap

import T6.b_2
import com.android.billingclient.api.ProductDetails
import com.lannetec.app.api.data.ips.IPSItem

/**
 * The user and product fields are fixed once built, while the gifting target, chosen offer,
 * pending transaction and sale entry can change and start as null.
 */
data class PurchasableProduct(
    @b_2("userId") val userId: String,
    @b_2("product") val product: Product,
    @b_2("productDetails") val productDetails: ProductDetails,
    @b_2("userIdForGifting") var userIdForGifting: String? = null,
    @b_2("selectedOfferToken") var selectedOfferToken: String? = null,
    @b_2("pendingTransaction") var pendingTransaction: PendingTransaction? = null,
    @b_2("ipsSaleEntry") var ipsSaleEntry: IPSItem? = null
)
