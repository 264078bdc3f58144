package com.lannetec.app.api.data.accounts

import com.google.gson.annotations.SerializedName

/**
 * Request body for finalizing an account upgrade.
 *
 * @property emailToken The token from the upgrade email.
 * @property displayName The display name to associate with the account.
 */
data class AccountUpgradeFinalize(
    @SerializedName("emailToken")
    val emailToken: String,
    @SerializedName("displayName")
    val displayName: String,

    @SerializedName("password")
    val password: String,
    @SerializedName("subscribeToMarketingEmails")
    val subscribeToMarketingEmails: Boolean = false
)
