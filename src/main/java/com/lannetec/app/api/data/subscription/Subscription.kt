/*
 * Gson maps one subscription record from JSON, binding each property to the key in its annotation.
 * Timestamps such as created_at, starts and expires stay as raw strings, and nothing here parses
 * or checks them.
 */
package com.lannetec.app.api.data.subscription

import com.google.gson.annotations.SerializedName

/**
 * Only vendorData is nullable, so callers must handle its absence; every other field, including
 * amount, tier and the licenseGroups list, is declared non-null. Keys mix snake_case, as in
 * created_at, with camelCase, as in isBulkGift, so each annotation must keep the exact spelling
 * used in the JSON.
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
)
