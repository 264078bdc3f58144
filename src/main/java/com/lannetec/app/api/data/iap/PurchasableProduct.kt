/*
 * Pairs a user's Product with its Play Billing ProductDetails. Gson annotations fix the JSON key
 * for each field.
 */
package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName
import com.android.billingclient.api.ProductDetails
import com.lannetec.app.api.data.ips.IPSItem

data class PurchasableProduct(
    @SerializedName("userId") val userId: String,
    @SerializedName("product") val product: Product,
    @SerializedName("productDetails") val productDetails: ProductDetails,
    @SerializedName("userIdForGifting") var userIdForGifting: String? = null,
    @SerializedName("selectedOfferToken") var selectedOfferToken: String? = null,
    @SerializedName("pendingTransaction") var pendingTransaction: PendingTransaction? = null,
    @SerializedName("ipsSaleEntry") var ipsSaleEntry: IPSItem? = null
)
