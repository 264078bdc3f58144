package com.lannetec.app.api.data.iap

import p4.b_2

/**
 * accepted defaults to true, so AcceptTiliaTOS() with no arguments already means acceptance. A
 * refusal must pass false explicitly.
 */
data class AcceptTiliaTOS(
    @b_2("accepted") val accepted: Boolean = true,
)
