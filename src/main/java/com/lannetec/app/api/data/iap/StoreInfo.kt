package com.lannetec.app.api.data.iap

import T6.b_2

/**
 * Only id is required, and planId defaults to null when not given.
 */
data class StoreInfo(
    @b_2("id") val id: String,
    @b_2("planId") val planId: String? = null
)
