package com.lannetec.app.api.data.auth

import T6.b_2

/**
 * Only the two accepted versions and unsubscribe lack defaults, so every caller must supply them.
 */
data class FinalizeOAuthAccount(
    @b_2("displayName") val displayName: String? = null,
    @b_2("email") val email: String? = null,
    @b_2("password") val password: String? = null,
    @b_2("birthday") val birthday: String? = null,
    @b_2("acceptedTOSVersion") val acceptedTOSVersion: Int,
    @b_2("acceptedPrivacyVersion") val acceptedPrivacyVersion: Int,
    @b_2("unsubscribe") val unsubscribe: Boolean,
    @b_2("subscribe") val subscribe: Boolean? = null,
    @b_2("emailVerificationMethod") val emailVerificationMethod: String? = null
)
