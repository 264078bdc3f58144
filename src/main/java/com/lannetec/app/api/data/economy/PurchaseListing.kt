/*
 * Gson data for buying a listing. When it is built in Kotlin, quantity defaults to 1 and
 * discountType to null unless they are given.
 */
package com.lannetec.app.api.data.economy

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PurchaseListing(
    @field:SerializedName("listingId")
    var listingId: String,
    @field:SerializedName("totalPrice")
    var totalPrice: Int,
    @field:SerializedName("quantity")
    var quantity: Int = 1,
    @field:SerializedName("discountType")
    var discountType: String? = null,
) : Serializable
