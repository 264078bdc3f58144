/*
 * Drives the scan-to-approve flow. fetchDeviceInfo moves the flow to Loading and then to Review or
 * Failed. approve moves Review to Approving and hands the result to DeviceAuthApproveCallback. The
 * single pendingCall slot holds whichever request is in flight; each callback clears it and
 * onCleared cancels it. Failed HTTP responses from both requests get their reason from
 * toFailedState.
 */
package com.lannetec.app.ui.sections.deviceAuth

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiClients
import app.files.Logger
import app.helpers.getErrorMessage
import com.lannetec.app.api.data.auth.device.DeviceAuthApproveRequest
import com.lannetec.app.api.data.auth.device.DeviceAuthInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the device auth info for a scanned code and exposes the flow's [state].
 */
class DeviceAuthViewModel : ViewModel() {

    internal val tag = "DeviceAuthViewModel"

    /**
     * Internal so DeviceAuthApproveCallback can post states, while observers only see the
     * read-only state.
     */
    internal val mutableState = MutableLiveData<DeviceAuthState>(DeviceAuthState.Scanning)
    val state: LiveData<DeviceAuthState> = mutableState

    internal val mutableCountdown = MutableLiveData<Long?>()
    val countdown: LiveData<Long?> = mutableCountdown

    /**
     * Star-projected so one slot can hold either the info call or the approve call. Only one is
     * ever in flight, because both starters refuse to run while Loading or Approving.
     */
    internal var pendingCall: Call<*>? = null

    var lastCode: String? = null

    var lastRequestTime: Long = 0L

    /**
     * After the cancel, the callbacks see isCanceled or find the call gone, so no state is posted
     * after clearing.
     */
    override fun onCleared() {
        pendingCall?.cancel()
        pendingCall = null
    }

    /**
     * Requests the device info for [code], unless a request is already
     * loading or approving.
     */
    fun fetchDeviceInfo(code: String) {
        val current = mutableState.value
        // Calls made while a request runs are dropped. From Review, Failed or any other state, a
        // new lookup starts.
        if (
            current is DeviceAuthState.Loading ||
            current is DeviceAuthState.Approving
        ) return

        // Set before enqueueing, so a second call arriving before the response already hits the
        // guard.
        mutableState.value = DeviceAuthState.Loading

        val call = ApiClients.authApi.getDeviceAuthInfo(code)
        pendingCall = call
        call.enqueue(object : Callback<DeviceAuthInfo> {
            override fun onFailure(call: Call<DeviceAuthInfo>, failure: Throwable) {
                pendingCall = null
                if (call.isCanceled) return
                Log.e(tag, "Device info request failed: ${failure.message}", null)
                mutableState.value = DeviceAuthState.Failed(
                    reason = DeviceAuthState.Reason.NETWORK,
                    message = failure.message ?: ""
                )
            }

            override fun onResponse(
                call: Call<DeviceAuthInfo>,
                response: Response<DeviceAuthInfo>,
            ) {
                pendingCall = null
                val info = response.body()
                // A 2xx with an empty body is handled as an error and maps to UNKNOWN.
                if (response.raw().isSuccessful && info != null) {
                    mutableState.value = DeviceAuthState.Review(code = code, info = info)
                } else {
                    val httpCode = response.raw().code
                    Logger.log(tag, "Device info failed with $httpCode for base url ${ApiClients.baseUrl}")
                    mutableState.value = toFailedState(
                        httpCode,
                        getErrorMessage(response.errorBody())
                    )
                }
            }
        })

    }

    /** Approves the reviewed sign-in; ignored unless a device is under review. */
    fun approve() {
        // The safe cast returns for any state other than Review, for example a second tap while
        // Approving.
        val current = mutableState.value as? DeviceAuthState.Review ?: return
        mutableState.value = DeviceAuthState.Approving
        // Sends the code kept in the Review state, not lastCode.
        val call = ApiClients.authApi.approveDeviceAuth(DeviceAuthApproveRequest(current.code))
        pendingCall = call
        call.enqueue(DeviceAuthApproveCallback(this))
    }

    /** Ignored unless the flow is still scanning. */
    fun reportCameraUnavailable(permissionDenied: Boolean) {
        // A camera error arriving after a scan has moved the flow on is ignored.
        if (mutableState.value !is DeviceAuthState.Scanning) return
        mutableState.value = DeviceAuthState.CameraUnavailable(permissionDenied)
    }

    /** Maps the HTTP status code of a failed request to a [DeviceAuthState.Failed]. */
    internal fun toFailedState(httpCode: Int, message: String): DeviceAuthState.Failed {
        // For example, 404 gives EXPIRED, while 500 or a 200 with a bad body gives UNKNOWN.
        val reason = when (httpCode) {
            404 -> DeviceAuthState.Reason.EXPIRED
            403 -> DeviceAuthState.Reason.ALREADY_APPROVED
            401 -> DeviceAuthState.Reason.UNAUTHORIZED
            else -> DeviceAuthState.Reason.UNKNOWN
        }
        return DeviceAuthState.Failed(reason, message)
    }
}
