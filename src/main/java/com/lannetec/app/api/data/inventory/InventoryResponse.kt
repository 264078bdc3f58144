package com.lannetec.app.api.data.inventory

import com.google.gson.annotations.SerializedName

/**
 * Each field's SerializedName annotation carries a key string; totalCount is independent of data.size here.
 */
data class InventoryResponse (
    @field:SerializedName("data")
    val data: List<InventoryItem>,

    @field:SerializedName("totalCount")
    val totalCount: Int,
)
