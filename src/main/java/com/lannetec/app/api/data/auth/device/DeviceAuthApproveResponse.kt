package com.lannetec.app.api.data.auth.device

import T6.b_2

/**
 * Response from approving a device authentication request
 */
data class DeviceAuthApproveResponse(
    @field:b_2("success")
    val success: Boolean? = null
)
