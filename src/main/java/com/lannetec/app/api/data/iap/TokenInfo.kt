package com.lannetec.app.api.data.iap

import T6.b_2

/**
 * All fields are required, and tokens is held as text while amount is an Int.
 */
data class TokenInfo(
    @b_2("amount") val amount: Int,
    @b_2("imageUrl") val imageUrl: String,
    @b_2("tokens") val tokens: String
)
