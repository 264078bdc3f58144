/*
 * Holds one pending purchase record as Gson reads it from JSON. The outer class carries the buyer
 * and target user ids and names, a status text, two timestamps and the isGift and isTokens flags,
 * and nests one object each for the Pico, GPlay and Subscription parts. Each @SerializedName sets
 * the JSON key, so a Kotlin name can differ from its key, as created_at fills createdAt. The
 * classes only hold data; the data modifier generates equals, hashCode, copy and toString.
 */
package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by JSON key, not by constructor position, so reordering the parameters
 * leaves parsing unchanged but shifts the componentN functions that destructuring relies on.
 */
data class PendingTransaction(
    @SerializedName("id")
    val id: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("userDisplayName")
    val userDisplayName: String,
    @SerializedName("targetUserId")
    val targetUserId: String,
    @SerializedName("targetDisplayName")
    val targetDisplayName: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("pico")
    val pico: Pico,
    @SerializedName("gplay")
    val gplay: GPlay,
    @SerializedName("subscription")
    val subscription: Subscription,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("isGift")
    val isGift: Boolean,
    @SerializedName("isTokens")
    val isTokens: Boolean
) {
    /**
     * The two subscription times have different types, a String for the start and an Int for the
     * end, so comparing them needs a conversion first.
     */
    data class Pico(
        @SerializedName("sku")
        val sku: String,
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("subscription_start_time")
        val subscriptionStartTime: String,
        @SerializedName("subscription_end_time")
        val subscriptionEndTime: Int,
        @SerializedName("subscription_type")
        val subscriptionType: Int,
        @SerializedName("status")
        val status: Int,
        @SerializedName("free_trial")
        val freeTrial: Boolean,
        @SerializedName("next_period")
        val nextPeriod: String
    )

    /**
     * expiryTimeMillis and priceAmountMicros are Strings, so any arithmetic must parse them first,
     * for example "1990000".toLong().
     */
    data class GPlay(
        @SerializedName("acknowledgementState")
        val acknowledgementState: Int,
        @SerializedName("autoRenewing")
        val autoRenewing: Boolean,
        @SerializedName("countryCode")
        val countryCode: String,
        @SerializedName("expiryTimeMillis")
        val expiryTimeMillis: String,
        @SerializedName("kind")
        val kind: String,
        @SerializedName("orderId")
        val orderId: String,
        @SerializedName("paymentState")
        val paymentState: Int,
        @SerializedName("priceAmountMicros")
        val priceAmountMicros: String,
        @SerializedName("priceCurrencyCode")
        val priceCurrencyCode: String,
        @SerializedName("purchaseType")
        val purchaseType: Int
    )

    /**
     * amount, periodAmount and tier are plain Ints with no range checks here, and description and
     * interval are kept as received.
     */
    data class Subscription(
        @SerializedName("steamItemId")
        val steamItemId: String,
        @SerializedName("oculusSku")
        val oculusSku: String,
        @SerializedName("googleProductId")
        val googleProductId: String,
        @SerializedName("picoSku")
        val picoSku: String,
        @SerializedName("amount")
        val amount: Int,
        @SerializedName("description")
        val description: String,
        @SerializedName("interval")
        val interval: String,
        @SerializedName("periodAmount")
        val periodAmount: Int,
        @SerializedName("tier")
        val tier: Int
    )
}
