package com.lannetec.app.api.data.auth

import T6.b_2
import java.io.Serializable

/**
 * Serializing also writes reservedName, so ReservedName must be serializable too.
 */
data class OAuthSetup(
    @b_2("continueToken") val continueToken: String,
    @b_2("requestedFields") val requestedFields: ArrayList<String>,
    @b_2("reservedName") val reservedName: ReservedName
) : Serializable
