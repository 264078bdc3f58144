package com.lannetec.app.api.data.subscription

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * JSON keys mix snake_case (created_at, updated_at) and camelCase, so each annotation must match
 * its key exactly. Dates stay unparsed Strings. vendorData is the only nullable field.
 */
data class Subscription(
    @JsonFieldName("active")
    val active: Boolean,
    @JsonFieldName("amount")
    val amount: Int,
    @JsonFieldName("created_at")
    val createdAt: String,
    @JsonFieldName("description")
    val description: String,
    @JsonFieldName("expires")
    val expires: String,
    @JsonFieldName("id")
    val id: String,
    @JsonFieldName("isBulkGift")
    val isBulkGift: Boolean,
    @JsonFieldName("isGift")
    val isGift: Boolean,
    @JsonFieldName("licenseGroups")
    val licenseGroups: List<String>,
    @JsonFieldName("period")
    val period: String,
    @JsonFieldName("starts")
    val starts: String,
    @JsonFieldName("status")
    val status: String,
    @JsonFieldName("steamItemId")
    val steamItemId: String,
    @JsonFieldName("store")
    val store: String,
    @JsonFieldName("tier")
    val tier: Int,
    @JsonFieldName("transactionId")
    val transactionId: String,
    @JsonFieldName("updated_at")
    val updatedAt: String,
    @JsonFieldName("vendorData")
    val vendorData: VendorData?
)
