package com.lannetec.app.api.data.auth.device

import T6.b_2

/**
 * Request body for approving a device authentication request
 */
data class DeviceAuthApproveRequest(
    @field:b_2("userCode")
    val userCode: String
)
