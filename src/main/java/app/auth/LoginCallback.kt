/*
 * Completes a login request that returns a User. On success it stores the user in
 * CurrentUserHolder and passes it to the callback. An empty success body, a non-2xx status and a
 * transport failure each send an analytics event and call back with null, so callers see null for
 * every failure.
 */
package app.auth

import analytics.AmplitudeWrapper
import android.util.Log
import app.files.Logger
import app.helpers.getErrorMessage
import com.lannetec.app.api.data.users.User

/**
 * Callback for login response.
 */
class LoginCallback(
    private val callback: (User?) -> Unit
) : retrofit2.Callback<User> {

    override fun onFailure(call: retrofit2.Call<User>, throwable: Throwable) {
        Log.e("AuthManager", "login: ${throwable.message}", throwable)
        AmplitudeWrapper.trackEvent(26, mapOf(AmplitudeWrapper.EventProperty.ERROR to throwable.message))
        callback(null)
    }

    override fun onResponse(call: retrofit2.Call<User>, response: retrofit2.Response<User>) {
        if (response.isSuccessful) {
            val currentUser = response.body()
            // A 2xx with no body is treated as a failed login, not as a success with a missing
            // user.
            if (currentUser != null) {
                Logger.info("AuthManager", "login: Logged in as ${currentUser.displayName} (${currentUser.id})")
                AmplitudeWrapper.trackEvent(18)
                // The user is stored before the callback runs, so code reacting to the callback
                // can already read it from CurrentUserHolder.
                CurrentUserHolder.storeUser(currentUser)
                callback(currentUser)
            } else {
                AmplitudeWrapper.trackEvent(24)
                Log.e("AuthManager", "login: User object is null", null as Throwable?)
                callback(null)
            }
        } else {
            val errorMessage = getErrorMessage(response.errorBody())
            Log.e("AuthManager", "login: $errorMessage", null as Throwable?)
            AmplitudeWrapper.trackEvent(26, mapOf(AmplitudeWrapper.EventProperty.ERROR to errorMessage))
            callback(null)
        }
    }
}
