package com.lannetec.app.api.data.accounts

import T6.b_2

/**
 * Request body for finalizing an account upgrade.
 *
 * @property emailToken The token from the upgrade email.
 * @property displayName The display name to associate with the account.
 */
data class AccountUpgradeFinalize(
    @b_2("emailToken")
    val emailToken: String,
    @b_2("displayName")
    val displayName: String,

    @b_2("password")
    val password: String,
    @b_2("subscribeToMarketingEmails")
    val subscribeToMarketingEmails: Boolean = false
)
