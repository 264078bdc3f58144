package com.lannetec.app.core.notifications

import android.util.Log
import app.files.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for upgrading an existing push notification registration to the
 * "firebase-enhanced" service type.
 */
class UpgradeCallback(
    private val registrationId: String,
    /**
     * Called with `true` if the upgrade succeeded, `false` otherwise.
     */
    private val onUpgraded: (Boolean) -> Unit,
) : Callback<Any> {
    /**
     * Both failure paths report false. The transport failure is logged as an error with its
     * throwable.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        Log.e("FCMService", "Failed to upgrade push notification registration: $registrationId", t)
        onUpgraded(false)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (!response.isSuccessful) {
            // A rejected upgrade is logged only at debug level, unlike onFailure.
            Logger.debug("FCMService", "Failed to upgrade push notification registration: $registrationId")
            onUpgraded(false)
            return
        }
        Logger.debug("FCMService", "Successfully upgraded push notification registration: $registrationId")
        onUpgraded(true)
    }
}
