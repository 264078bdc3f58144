package com.lannetec.app.api.data.accounts

import com.google.gson.annotations.SerializedName

/**
 * Request body for initiating an account upgrade.
 *
 * @property email The email address to associate with the account.
 * @property subscribeToMarketingEmails Whether to receive marketing emails.
 */
data class AccountUpgrade(
    @SerializedName("email")
    val email: String,
    @SerializedName("subscribeToMarketingEmails")
    val subscribeToMarketingEmails: Boolean
)
