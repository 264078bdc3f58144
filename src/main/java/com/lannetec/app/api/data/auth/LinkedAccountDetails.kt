package com.lannetec.app.api.data.auth

import T6.b_2
import java.io.Serializable

/**
 * Both fields nullable; Serializable allows Java object serialization.
 */
data class LinkedAccountDetails(
    @b_2("id") val id: String?,
    @b_2("global_name") val globalName: String?
) : Serializable
