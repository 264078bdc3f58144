package com.lannetec.app.api.data.iap

import p4.b_2

/**
 * All six flags are required and independent. Nothing here stops contradictory combinations, such
 * as purchaseEligible and subscriptionOnAltAccount both being true.
 */
data class SubscriptionEligibility(
    @b_2("giftEligible")
    val giftEligible: Boolean,
    @b_2("purchaseEligible")
    val purchaseEligible: Boolean,
    @b_2("subscriptionEligible")
    val subscriptionEligible: Boolean,
    @b_2("subscriptionOnAltAccount")
    val subscriptionOnAltAccount: Boolean,
    @b_2("activeCancelledSubscription")
    val activeCancelledSubscription: Boolean,
    @b_2("nonExtendVendorWillLoseGiftTime")
    val nonExtendVendorWillLoseGiftTime: Boolean,
)
