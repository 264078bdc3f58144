package com.lannetec.app.core.notifications

import android.util.Log
import app.helpers.getErrorMessage
import app.files.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Deletes a single push notification registration by its server-assigned ID.
 *
 * One instance per registration is enqueued by [DeleteAllRegistrationsCallback].
 */
class DeleteRegistrationByIdCallback(
    private val registrationId: String,
    /** Called with `true` on success, `false` on failure. */
    private val onDeleted: (Boolean) -> Unit,
) : Callback<Any> {

    /**
     * Each path calls onDeleted exactly once. The caller depends on this to empty its cache.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        Log.e("FCMService", "deleteRegistrationById: API failure: $t", t)
        onDeleted(false)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // A non-2xx response is reported as false. The registration is treated as handled either
        // way.
        if (!response.isSuccessful) {
            Log.e("FCMService", "deleteRegistrationById: ${getErrorMessage(response.errorBody())}")
            onDeleted(false)
            return
        }
        Logger.info("FCMService", "Successfully deleted push notification registration: $registrationId")
        onDeleted(true)
    }
}
