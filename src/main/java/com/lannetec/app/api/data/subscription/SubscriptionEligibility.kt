/*
 * Gson maps six boolean eligibility flags from JSON, each key spelled like its property. Nothing
 * here combines the flags, so callers must read and weigh each one themselves.
 */
package com.lannetec.app.api.data.subscription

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
    val nonExtendVendorWillLoseGiftTime: Boolean
)
