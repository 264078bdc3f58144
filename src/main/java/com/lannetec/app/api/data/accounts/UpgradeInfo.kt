package com.lannetec.app.api.data.accounts

import T6.b_2

/**
 * Upgrade details: display name, email, and the account's platforms as plain strings.
 */
data class UpgradeInfo(
    @b_2("displayName")
    val displayName: String,
    @b_2("platforms")
    val platforms: List<String>,
    @b_2("email")
    val email: String
)
