/*
 * Gson maps seven boolean flags from a JSON status object onto this holder, one key per property.
 */
package com.lannetec.app.api.data.accounts

import com.google.gson.annotations.SerializedName

/**
 * Declared as a plain class, so it has no generated equals, hashCode or copy.
 */
class UpgradeStatus(
    @SerializedName("isUpgrading")
    val isUpgrading: Boolean,
    @SerializedName("subscribedToMarketingEmails")
    val subscribedToMarketingEmails: Boolean,
    @SerializedName("hasEmail")
    val hasEmail: Boolean,
    @SerializedName("emailVerified")
    val emailVerified: Boolean,
    @SerializedName("isUpgradable")
    val isUpgradable: Boolean,
    @SerializedName("platformAccountWithEmail")
    val platformAccountWithEmail: Boolean,
    @SerializedName("upgradeComplete")
    val upgradeComplete: Boolean
)
