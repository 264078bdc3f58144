package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Only subscriptionId is required; the other ids and the token default to null.
 */
data class CreateOrUpdateProduct(
    @JsonFieldName("userId")
    val userId: String? = null,
    @JsonFieldName("targetId")
    val targetId: String? = null,
    @JsonFieldName("subscriptionId")
    val subscriptionId: String,
    @JsonFieldName("purchaseToken")
    val purchaseToken: String? = null,
)
