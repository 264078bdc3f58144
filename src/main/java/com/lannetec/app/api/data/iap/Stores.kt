package com.lannetec.app.api.data.iap

import T6.b_2

/**
 * Every store is optional, so a store with no entry stays null.
 */
data class Stores(
    @b_2("gplay") val gplay: StoreInfo? = null,
    @b_2("oculus") val oculus: StoreInfo? = null,
    @b_2("pico") val pico: StoreInfo? = null,
    @b_2("steam") val steam: StoreInfo? = null,
)
