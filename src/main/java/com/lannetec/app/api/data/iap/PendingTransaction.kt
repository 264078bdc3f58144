package com.lannetec.app.api.data.iap

import T6.b_2

/**
 * Every property is non-null with no default, so each instance always holds a Pico, GPlay and
 * Subscription together. Key strings mix camelCase and snake_case ("created_at"), so keys and
 * property names can differ.
 */
data class PendingTransaction(
    @b_2("id")
    val id: String,
    @b_2("userId")
    val userId: String,
    @b_2("userDisplayName")
    val userDisplayName: String,
    @b_2("targetUserId")
    val targetUserId: String,
    @b_2("targetDisplayName")
    val targetDisplayName: String,
    @b_2("status")
    val status: String,
    @b_2("pico")
    val pico: Pico,
    @b_2("gplay")
    val gplay: GPlay,
    @b_2("subscription")
    val subscription: Subscription,
    @b_2("created_at")
    val createdAt: String,
    @b_2("updated_at")
    val updatedAt: String,
    @b_2("isGift")
    val isGift: Boolean,
    @b_2("isTokens")
    val isTokens: Boolean
) {
    /**
     * subscriptionStartTime is a String while subscriptionEndTime is an Int, so the two cannot be
     * compared directly.
     */
    data class Pico(
        @b_2("sku")
        val sku: String,
        @b_2("user_id")
        val userId: String,
        @b_2("subscription_start_time")
        val subscriptionStartTime: String,
        @b_2("subscription_end_time")
        val subscriptionEndTime: Int,
        @b_2("subscription_type")
        val subscriptionType: Int,
        @b_2("status")
        val status: Int,
        @b_2("free_trial")
        val freeTrial: Boolean,
        @b_2("next_period")
        val nextPeriod: String
    )

    /**
     * priceAmountMicros and expiryTimeMillis arrive as Strings and need toLong() before
     * arithmetic. priceAmountMicros counts millionths of the currency unit, so "1990000" is 1.99.
     */
    data class GPlay(
        @b_2("acknowledgementState")
        val acknowledgementState: Int,
        @b_2("autoRenewing")
        val autoRenewing: Boolean,
        @b_2("countryCode")
        val countryCode: String,
        @b_2("expiryTimeMillis")
        val expiryTimeMillis: String,
        @b_2("kind")
        val kind: String,
        @b_2("orderId")
        val orderId: String,
        @b_2("paymentState")
        val paymentState: Int,
        @b_2("priceAmountMicros")
        val priceAmountMicros: String,
        @b_2("priceCurrencyCode")
        val priceCurrencyCode: String,
        @b_2("purchaseType")
        val purchaseType: Int
    )

    data class Subscription(
        @b_2("steamItemId")
        val steamItemId: String,
        @b_2("oculusSku")
        val oculusSku: String,
        @b_2("googleProductId")
        val googleProductId: String,
        @b_2("picoSku")
        val picoSku: String,
        @b_2("amount")
        val amount: Int,
        @b_2("description")
        val description: String,
        @b_2("interval")
        val interval: String,
        @b_2("periodAmount")
        val periodAmount: Int,
        @b_2("tier")
        val tier: Int
    )
}
