package com.lannetec.app.ui.sections.deviceAuth

import com.lannetec.app.api.data.auth.device.DeviceAuthInfo

/**
 * State machine for the Scan QR / Device Auth flow.
 */
sealed class DeviceAuthState {

    /** Waiting for a QR code to be scanned. Initial state. */
    object Scanning : DeviceAuthState()

    /** Requesting the device info for a scanned code. */
    object Loading : DeviceAuthState()

    /** Device info [info] for the device code [code] has loaded. */
    data class Review(val code: String, val info: DeviceAuthInfo) : DeviceAuthState()

    /** Approve request in flight. */
    object Approving : DeviceAuthState()

    /** The device was approved. */
    object Approved : DeviceAuthState()

    /** A request failed with [reason]; [message] holds the error text. */
    data class Failed(val reason: Reason, val message: String) : DeviceAuthState()

    /** The camera can't be used; [permissionDenied] tells whether access was refused. */
    data class CameraUnavailable(val permissionDenied: Boolean) : DeviceAuthState()

    /** The flow has ended. */
    object Finished : DeviceAuthState()

    /**
     * toFailedState maps 404 to EXPIRED, 403 to ALREADY_APPROVED and 401 to UNAUTHORIZED. NETWORK
     * is for requests that got no response, and UNKNOWN is for any other status, including a 2xx
     * with an unusable body.
     */
    enum class Reason {
        EXPIRED,
        ALREADY_APPROVED,
        UNAUTHORIZED,
        NETWORK,
        UNKNOWN,
    }
}
