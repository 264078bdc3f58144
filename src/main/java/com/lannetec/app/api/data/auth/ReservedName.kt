package com.lannetec.app.api.data.auth

import T6.b_2
import java.io.Serializable

/**
 * Implements Serializable; expires is kept as a raw, unparsed string.
 */
data class ReservedName(
    @field:b_2("displayName")
    val displayName: String,
    @field:b_2("expires")
    val expires: String
) : Serializable
