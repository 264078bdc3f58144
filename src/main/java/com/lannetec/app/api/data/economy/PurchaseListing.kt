package com.lannetec.app.api.data.economy

import T6.b_2
import java.io.Serializable

/**
 * When omitted, quantity defaults to 1 and discountType to null.
 */
data class PurchaseListing(
    @field:b_2("listingId")
    var listingId: String,
    @field:b_2("totalPrice")
    var totalPrice: Int,
    @field:b_2("quantity")
    var quantity: Int = 1,
    @field:b_2("discountType")
    var discountType: String? = null,
) : Serializable
