package com.lannetec.app.api.data.economy

import T6.b_2
import java.io.Serializable

/**
 * Carries only product IDs; the list is a var and can be replaced.
 */
data class CheckListings(
    @field:b_2("productIds")
    var productIds: List<String>,
) : Serializable
