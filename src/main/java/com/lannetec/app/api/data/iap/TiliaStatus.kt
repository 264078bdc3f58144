package com.lannetec.app.api.data.iap

import p4.b_2

/**
 * Neither property has a default. economyState is a raw Int with no range check.
 */
data class TiliaStatus(
    @b_2("economyOnline")
    val economyOnline: Boolean,
    @b_2("economyState")
    val economyState: Int
)
