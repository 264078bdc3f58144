package com.lannetec.app.api.data.accounts

import T6.b_2

/**
 * Request body for initiating an account upgrade.
 *
 * @property email The email address to associate with the account.
 * @property subscribeToMarketingEmails Whether to receive marketing emails.
 */
data class AccountUpgrade(
    @b_2("email")
    val email: String,
    @b_2("subscribeToMarketingEmails")
    val subscribeToMarketingEmails: Boolean
)
