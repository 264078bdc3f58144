package com.lannetec.app.api.data.iap

import p4.b_2

/**
 * signedTos defaults to false, the opposite of AcceptTiliaTOS, so a default instance reads as not
 * signed.
 */
data class TiliaAccepted(
    @b_2("signed_tos") val signedTos: Boolean = false,
)
