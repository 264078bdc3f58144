/*
 * Six required Boolean flags, each bound by Gson to a JSON key spelled exactly like its property;
 * none has a default, so every flag must be supplied when this class is built directly in code.
 */
package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName

data class SubscriptionEligibility(
    @SerializedName("giftEligible")
    val giftEligible: Boolean,
    @SerializedName("purchaseEligible")
    val purchaseEligible: Boolean,
    @SerializedName("subscriptionEligible")
    val subscriptionEligible: Boolean,
    @SerializedName("subscriptionOnAltAccount")
    val subscriptionOnAltAccount: Boolean,
    @SerializedName("activeCancelledSubscription")
    val activeCancelledSubscription: Boolean,
    @SerializedName("nonExtendVendorWillLoseGiftTime")
    val nonExtendVendorWillLoseGiftTime: Boolean,
)
