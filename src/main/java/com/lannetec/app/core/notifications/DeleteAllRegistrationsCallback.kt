/*
 * Handles the list of push registrations returned for a user and deletes those whose device name
 * equals FCMService.deviceName. Each matching deletion is enqueued with a
 * DeleteRegistrationByIdCallback, and its call is kept in the shared FCMService.cache under its
 * id. As each deletion completes it removes its id, and the caller's onComplete runs once the
 * cache is empty. Request failures, error responses and null bodies report false, while an empty
 * list or no match reports true without any delete call.
 */
package com.lannetec.app.core.notifications

import android.util.Log
import app.api.ApiClients
import com.lannetec.app.api.data.notifications.PushNotificationRegistration
import app.helpers.getErrorMessage
import app.files.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Finds and deletes all push notification registrations created on this device (`device_name`).
 */
class DeleteAllRegistrationsCallback(
    private val userId: String,
    /** Called with `true` on success, `false` on failure. */
    private val onComplete: (Boolean) -> Unit,
) : Callback<ArrayList<PushNotificationRegistration>> {

    override fun onFailure(call: Call<ArrayList<PushNotificationRegistration>>, t: Throwable) {
        Log.e("FCMService", "deleteAllRegistrationsByDeviceName: API failure: $t", t)
        onComplete(false)
    }

    override fun onResponse(
        call: Call<ArrayList<PushNotificationRegistration>>,
        response: Response<ArrayList<PushNotificationRegistration>>,
    ) {
        if (!response.isSuccessful) {
            Log.e("FCMService", "deleteAllRegistrationsByDeviceName: ${getErrorMessage(response.errorBody())}")
            onComplete(false)
            return
        }
        val body = response.body()
        if (body == null) {
            Log.e("FCMService", "Response body is null, cannot delete registrations")
            onComplete(false)
            return
        }
        if (body.isEmpty()) {
            Logger.info("FCMService", "No push notification registrations found for user $userId with device name ${FCMService.deviceName}")
            onComplete(true)  // nothing to delete
            return
        }

        var found = false
        body.forEach { registration ->
            if (registration.deviceName == FCMService.deviceName) {
                val id = registration.id
                // With two matches A and B, A finishing leaves B in the cache, so nothing is
                // reported; B finishing empties it, and onComplete receives only B's result.
                val onDeleted: (Boolean) -> Unit = { success ->
                    // If all pending registrations are gone, notify the caller.
                    FCMService.cache.remove(id)
                    if (FCMService.cache.isEmpty()) {
                        Logger.info("FCMService", "All push notification registrations deleted with device name " + FCMService.deviceName)
                        onComplete(success)
                    }
                }
                val call = ApiClients.notificationsApi.deletePushNotificationRegistration(userId, id)
                call.enqueue(DeleteRegistrationByIdCallback(id, onDeleted))
                FCMService.cache[id] = call
                found = true
            }
        }

        // found stays false when the list held only other devices' registrations, so no deletion
        // will ever call onComplete; this branch reports true instead.
        if (!found) {
            Logger.info("FCMService", "No matching registrations found for device name " + FCMService.deviceName)
            onComplete(true)
        }
    }
}
