package com.lannetec.app.api.data.iap

import p4.b_2

/**
 * Only vendorData is nullable; every other property must be supplied. Dates stay as unparsed
 * strings. The b_2 strings for createdAt and updatedAt are snake_case unlike the rest, so keep
 * each string as written when renaming a property.
 */
data class Subscription(
    @b_2("active")
    val active: Boolean,
    @b_2("amount")
    val amount: Int,
    @b_2("created_at")
    val createdAt: String,
    @b_2("description")
    val description: String,
    @b_2("expires")
    val expires: String,
    @b_2("id")
    val id: String,
    @b_2("isBulkGift")
    val isBulkGift: Boolean,
    @b_2("isGift")
    val isGift: Boolean,
    @b_2("licenseGroups")
    val licenseGroups: List<String>,
    @b_2("period")
    val period: String,
    @b_2("starts")
    val starts: String,
    @b_2("status")
    val status: String,
    @b_2("steamItemId")
    val steamItemId: String,
    @b_2("store")
    val store: String,
    @b_2("tier")
    val tier: Int,
    @b_2("transactionId")
    val transactionId: String,
    @b_2("updated_at")
    val updatedAt: String,
    @b_2("vendorData")
    val vendorData: VendorData?
) {
}
