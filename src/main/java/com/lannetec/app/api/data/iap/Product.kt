package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName as JsonFieldName
import com.lannetec.app.api.data.subscription.SubscriptionInfo

/**
 * The six core fields are non-null and have no defaults.
 */
data class Product(
    @JsonFieldName("description")
    val description: String,
    @JsonFieldName("enabled")
    val enabled: Boolean,
    @JsonFieldName("endpoint")
    val endpoint: String,
    @JsonFieldName("id")
    val id: String,
    @JsonFieldName("productType")
    val productType: String,
    @JsonFieldName("stores")
    val stores: Stores,

    @JsonFieldName("subscriptionInfo")
    val subscriptionInfo: SubscriptionInfo? = null,
    @JsonFieldName("giftInfo")
    val giftInfo: GiftInfo? = null,
    @JsonFieldName("tokenInfo")
    val tokenInfo: TokenInfo? = null,
)
