/*
 * Models one product entry. Its description, id, type, endpoint, enabled flag and stores are
 * declared non-null.
 */
package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName
import com.lannetec.app.api.data.subscription.SubscriptionInfo

/**
 * The subscriptionInfo, giftInfo and tokenInfo details are nullable and default to null, so
 * callers must null-check each one before use.
 */
data class Product(
    @SerializedName("description")
    val description: String,
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("endpoint")
    val endpoint: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("productType")
    val productType: String,
    @SerializedName("stores")
    val stores: Stores,

    @SerializedName("subscriptionInfo")
    val subscriptionInfo: SubscriptionInfo? = null,
    @SerializedName("giftInfo")
    val giftInfo: GiftInfo? = null,
    @SerializedName("tokenInfo")
    val tokenInfo: TokenInfo? = null,
)
