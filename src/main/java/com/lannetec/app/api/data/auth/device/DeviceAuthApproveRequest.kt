package com.lannetec.app.api.data.auth.device

import com.google.gson.annotations.SerializedName

/**
 * Request body for approving a device authentication request
 */
data class DeviceAuthApproveRequest(
    @field:SerializedName("userCode")
    val userCode: String
)
