/*
 * Describes a gift: a required period string plus an optional amount, bulk size and bulk flag.
 * Because the flag is nullable, callers must handle null apart from false.
 */
package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName

data class GiftInfo(
    @SerializedName("period")
    val period: String,
    @SerializedName("periodAmount")
    val periodAmount: Int? = null,
    @SerializedName("bulkSize")
    val bulkSize: Int? = null,
    @SerializedName("isBulkGift")
    val isBulkGift: Boolean? = null,
)
