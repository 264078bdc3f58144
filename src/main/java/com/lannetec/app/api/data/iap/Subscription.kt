package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName

/**
 * Only vendorData is nullable; every other property must be supplied. Dates stay as unparsed
 * strings. The SerializedName strings for createdAt and updatedAt are snake_case unlike the rest, so keep
 * each string as written when renaming a property.
 */
data class Subscription(
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("expires")
    val expires: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("isBulkGift")
    val isBulkGift: Boolean,
    @SerializedName("isGift")
    val isGift: Boolean,
    @SerializedName("licenseGroups")
    val licenseGroups: List<String>,
    @SerializedName("period")
    val period: String,
    @SerializedName("starts")
    val starts: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("steamItemId")
    val steamItemId: String,
    @SerializedName("store")
    val store: String,
    @SerializedName("tier")
    val tier: Int,
    @SerializedName("transactionId")
    val transactionId: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("vendorData")
    val vendorData: VendorData?
) {
}
