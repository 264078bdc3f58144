package com.lannetec.app.api.data.auth.device

import com.google.gson.annotations.SerializedName

/**
 * Response from approving a device authentication request
 */
data class DeviceAuthApproveResponse(
    @field:SerializedName("success")
    val success: Boolean? = null
)
