package com.lannetec.app.core.notifications

import android.util.Log
import com.lannetec.app.api.data.notifications.PushNotificationRegistration
import app.helpers.getErrorMessage
import app.files.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Looks up a push notification registration by FCM token.
 *
 * The caller's [onResult] lambda receives `null` when no registration was
 * returned, and proceeds with a fresh registration in that case.
 */
class TokenRegistrationLookupCallback(
    /** Called with the found registration on success; `null` on not-found or error. */
    private val onResult: (PushNotificationRegistration?) -> Unit,
) : Callback<PushNotificationRegistration> {
    /**
     * Returning null for errors means the caller cannot tell a failure from "not found". A
     * transient error will therefore lead to a fresh registration attempt.
     */
    override fun onFailure(call: Call<PushNotificationRegistration>, t: Throwable) {
        Log.e("FCMService", "getPushNotificationRegistrationByToken: response failed: ${t.message}", t)
        // Treat a transport failure the same as "not found".
        onResult(null)
    }

    override fun onResponse(call: Call<PushNotificationRegistration>, response: Response<PushNotificationRegistration>) {
        // Any non-2xx response, including a 404, is reported as null.
        if (!response.isSuccessful) {
            Log.e("FCMService", "getPushNotificationRegistrationByToken: error: ${getErrorMessage(response.errorBody())}")
            onResult(null)
            return
        }
        val body = response.body()
        if (body == null) {
            // 2xx with an empty body — same as not found from the caller's view.
            Log.e("FCMService", "getPushNotificationRegistrationByToken: response body is null, cannot save registration ID")
            onResult(null)
            return
        }
        Logger.info("FCMService", "Registration found! ${body.id}")
        // Only a 2xx response with a body reaches this line, so onResult gets a non-null value
        // here and nowhere else.
        onResult(body)
    }
}
