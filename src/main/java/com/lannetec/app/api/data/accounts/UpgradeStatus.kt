package com.lannetec.app.api.data.accounts

import T6.b_2

/**
 * Not a data class, so instances compare by identity and have no copy or generated toString.
 */
class UpgradeStatus(
    @b_2("isUpgrading")
    val isUpgrading: Boolean,
    @b_2("subscribedToMarketingEmails")
    val subscribedToMarketingEmails: Boolean,
    @b_2("hasEmail")
    val hasEmail: Boolean,
    @b_2("emailVerified")
    val emailVerified: Boolean,
    @b_2("isUpgradable")
    val isUpgradable: Boolean,
    @b_2("platformAccountWithEmail")
    val platformAccountWithEmail: Boolean,
    @b_2("upgradeComplete")
    val upgradeComplete: Boolean
)
