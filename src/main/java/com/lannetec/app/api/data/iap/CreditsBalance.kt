package com.lannetec.app.api.data.iap

import app.json.JsonFieldName

/**
 * Balance is a whole-number Int, so fractional credits cannot be represented here.
 */
data class CreditsBalance(
    @JsonFieldName("balance")
    val balance: Int,
)
