/*
 * Request body for creating or updating a product. subscriptionId is the only required value, and
 * userId, targetId and purchaseToken default to null.
 */
package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName

data class CreateOrUpdateProduct(
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("targetId")
    val targetId: String? = null,
    @SerializedName("subscriptionId")
    val subscriptionId: String,
    @SerializedName("purchaseToken")
    val purchaseToken: String? = null,
)
