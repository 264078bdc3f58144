package com.lannetec.app.api.data.subscription

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Six independent flags read straight from JSON; this class sets no rule on how they combine.
 */
data class SubscriptionEligibility(
    @JsonFieldName("giftEligible")
    val giftEligible: Boolean,
    @JsonFieldName("purchaseEligible")
    val purchaseEligible: Boolean,
    @JsonFieldName("subscriptionEligible")
    val subscriptionEligible: Boolean,
    @JsonFieldName("subscriptionOnAltAccount")
    val subscriptionOnAltAccount: Boolean,
    @JsonFieldName("activeCancelledSubscription")
    val activeCancelledSubscription: Boolean,
    @JsonFieldName("nonExtendVendorWillLoseGiftTime")
    val nonExtendVendorWillLoseGiftTime: Boolean
)
