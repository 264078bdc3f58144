/*
 * Request body, with Gson key names, for completing an OAuth account.
 */
package com.lannetec.app.api.data.auth

import com.google.gson.annotations.SerializedName

/**
 * Only the accepted terms and privacy versions and the unsubscribe flag must be given; the other
 * fields default to null, which Gson's default settings leave out of the JSON.
 */
data class FinalizeOAuthAccount(
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("birthday") val birthday: String? = null,
    @SerializedName("acceptedTOSVersion") val acceptedTOSVersion: Int,
    @SerializedName("acceptedPrivacyVersion") val acceptedPrivacyVersion: Int,
    @SerializedName("unsubscribe") val unsubscribe: Boolean,
    @SerializedName("subscribe") val subscribe: Boolean? = null,
    @SerializedName("emailVerificationMethod") val emailVerificationMethod: String? = null
)
