/*
 * Reports whether credits are allowed, with an optional reason string that defaults to null.
 */
package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName

data class CreditsEligibility(
    @SerializedName("eligible")
    val eligible: Boolean,
    @SerializedName("reason")
    val reason: String? = null,
)
