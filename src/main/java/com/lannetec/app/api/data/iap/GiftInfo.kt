package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Only period is required; amount, bulk size and bulk flag may be null.
 */
data class GiftInfo(
    @JsonFieldName("period")
    val period: String,
    @JsonFieldName("periodAmount")
    val periodAmount: Int? = null,
    @JsonFieldName("bulkSize")
    val bulkSize: Int? = null,
    @JsonFieldName("isBulkGift")
    val isBulkGift: Boolean? = null,
)
