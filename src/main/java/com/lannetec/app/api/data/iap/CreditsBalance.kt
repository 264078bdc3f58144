package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Balance is a whole-number Int, so fractional credits cannot be represented here.
 */
data class CreditsBalance(
    @JsonFieldName("balance")
    val balance: Int,
)
