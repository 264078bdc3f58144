/*
 * Pairs a period string with an integer amount and, unlike its neighbours, has no JSON key
 * annotations.
 */
package com.lannetec.app.api.data.subscription

data class SubscriptionInfo(
    val period: String,
    val periodAmount: Int
)
