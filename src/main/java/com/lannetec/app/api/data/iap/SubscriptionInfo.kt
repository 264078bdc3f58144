package com.lannetec.app.api.data.iap

/**
 * Unlike its neighbours it carries no SerializedName strings. period is free text and periodAmount an
 * unchecked Int.
 */
data class SubscriptionInfo(
    val period: String,
    val periodAmount: Int,
)
