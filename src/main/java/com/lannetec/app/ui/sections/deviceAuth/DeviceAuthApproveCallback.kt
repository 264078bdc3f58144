/*
 * Turns the result of the approve request into the next DeviceAuthState of the view model that
 * sent it. Each path first clears the model's pendingCall. A cancelled call posts nothing, and a
 * transport failure becomes a NETWORK failure. A response counts as approved only when its status
 * is 2xx and its body reports success; otherwise its status code goes through the model's
 * toFailedState.
 */
package com.lannetec.app.ui.sections.deviceAuth

import android.util.Log
import app.files.Logger
import app.helpers.getErrorMessage
import com.lannetec.app.api.data.auth.device.DeviceAuthApproveResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles the result of the device approve request for [model].
 */
class DeviceAuthApproveCallback(
    private val model: DeviceAuthViewModel,
) : Callback<DeviceAuthApproveResponse> {
    override fun onFailure(call: Call<DeviceAuthApproveResponse>, failure: Throwable) {
        model.pendingCall = null
        if (call.isCanceled) return
        Log.e(model.tag, "Device approve request failed: ${failure.message}", null)
        model.mutableState.value = DeviceAuthState.Failed(
            reason = DeviceAuthState.Reason.NETWORK,
            message = failure.message ?: "",
        )
    }

    override fun onResponse(
        call: Call<DeviceAuthApproveResponse>,
        response: Response<DeviceAuthApproveResponse>,
    ) {
        model.pendingCall = null
        // A 200 whose body is missing or has success false falls through, and toFailedState maps
        // it to UNKNOWN.
        val success = response.raw().isSuccessful && response.body()?.success == true
        if (success) {
            model.mutableState.value = DeviceAuthState.Approved
            return
        }

        val httpCode = response.raw().code
        Logger.log(model.tag, "Device approve failed with $httpCode")
        model.mutableState.value = model.toFailedState(
            httpCode,
            getErrorMessage(response.errorBody())
        )
    }
}
