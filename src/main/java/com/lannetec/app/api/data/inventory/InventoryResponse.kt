package com.lannetec.app.api.data.inventory

import T6.b_2

/**
 * Each field's b_2 annotation carries a key string; totalCount is independent of data.size here.
 */
data class InventoryResponse (
    @field:b_2("data")
    val data: List<InventoryItem>,

    @field:b_2("totalCount")
    val totalCount: Int,
)
