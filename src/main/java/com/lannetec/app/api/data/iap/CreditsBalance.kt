/*
 * Wraps a single integer credits balance, which Gson reads from the balance key.
 */
package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName

data class CreditsBalance(
    @SerializedName("balance")
    val balance: Int,
)
