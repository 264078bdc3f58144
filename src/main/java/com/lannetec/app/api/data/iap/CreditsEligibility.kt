package com.lannetec.app.api.data.iap

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Reason defaults to null, so it may be absent even when not eligible.
 */
data class CreditsEligibility(
    @JsonFieldName("eligible")
    val eligible: Boolean,
    @JsonFieldName("reason")
    val reason: String? = null,
)
