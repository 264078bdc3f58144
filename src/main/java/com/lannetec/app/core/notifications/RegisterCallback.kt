package com.lannetec.app.core.notifications

import android.util.Log
import com.lannetec.app.api.data.notifications.PushNotificationRegistration
import app.helpers.getErrorMessage
import app.files.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles the result of registering an FCM token for push notifications.
 *
 * Used when [TokenRegistrationLookupCallback] returns no registration for the
 * given FCM token.
 */
class RegisterCallback(
    /** Called with the newly-created registration on success; `null` on failure. */
    private val onRegistered: (PushNotificationRegistration?) -> Unit,
) : Callback<PushNotificationRegistration> {
    /**
     * This is reported as null. TokenHandler then leaves FCMService.registration as it was.
     */
    override fun onFailure(call: Call<PushNotificationRegistration>, t: Throwable) {
        Log.e("FCMService", "registerTokenWithAPI: response failed: ${t.message}", t)
        onRegistered(null)
    }

    override fun onResponse(call: Call<PushNotificationRegistration>, response: Response<PushNotificationRegistration>) {
        // A non-2xx response gives null, just as a transport failure does.
        if (!response.isSuccessful) {
            Log.e("FCMService", "registerTokenWithAPI: error: ${getErrorMessage(response.errorBody())}")
            onRegistered(null)
            return
        }
        val body = response.body()
        // A 2xx response without a body cannot supply an id, so it also counts as failure.
        if (body == null) {
            Log.e("FCMService", "registerTokenWithAPI: response body is null, cannot save registration ID")
            onRegistered(null)
            return
        }
        Logger.info("FCMService", "Token successfully registered with LanneTec API! ${body.id}")
        // This is the only path that passes a non-null registration.
        onRegistered(body)
    }
}
