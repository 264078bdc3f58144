/*
 * Completes a provider login that returns a User: the body goes to the callback on a 2xx and null
 * goes to it otherwise. Failures show a toast, log, and send an analytics event carrying the
 * error. On an error status, the error body is parsed in two separate try blocks, each with its
 * own fallback, so a parsing exception does not stop the final callback from running.
 */
package app.auth

import android.widget.Toast
import analytics.AmplitudeWrapper
import android.util.Log
import app.files.Logger
import app.files.ToastUtils
import app.helpers.getErrorMessage
import com.lannetec.app.api.data.users.User

class UserLoginCallback(
    private val callback: (User?) -> Unit,
    private val provider: String
) : retrofit2.Callback<User> {

    override fun onFailure(call: retrofit2.Call<User>, e: Throwable) {
        ToastUtils.show(Toast.LENGTH_SHORT, provider)
        Log.e("AuthManager", "login: ${e.message}", e)
        AmplitudeWrapper.trackEvent(13, mapOf(
            AmplitudeWrapper.EventProperty.ERROR to e.message
        ))
        callback(null)
    }

    override fun onResponse(call: retrofit2.Call<User>, response: retrofit2.Response<User>) {
        val errorBody = response.errorBody()
        if (response.isSuccessful) {
            val currentUser = response.body()
            // A 2xx with no body is passed on as null without separate handling, and the user is
            // not stored anywhere here.
            Logger.info("AuthManager", "login: Logged in as ${currentUser?.displayName} (${currentUser?.id})")
            callback(currentUser)
        } else {
            try {
                ToastUtils.show(Toast.LENGTH_LONG, getErrorMessage(errorBody))
            } catch (ex: Exception) {
                // Only non-empty exception messages are logged; the fallback short toast with the
                // provider string is shown either way.
                if (ex.message?.isNotEmpty() == true) {
                    Log.e("AuthManager", "login: ${ex.message}", null as Throwable?)
                }
                ToastUtils.show(Toast.LENGTH_SHORT, provider)
            }
            try {
                val errorMessage = getErrorMessage(errorBody)
                Log.e("AuthManager", "login: $errorMessage", null as Throwable?)
                AmplitudeWrapper.trackEvent(13, mapOf(
                    AmplitudeWrapper.EventProperty.ERROR to errorMessage
                ))
            } catch (ex: Exception) {
                // The fallback logs and tracks the ResponseBody object itself instead of parsed
                // text.
                Log.e("AuthManager", "login: $errorBody", null as Throwable?)
                AmplitudeWrapper.trackEvent(13, mapOf(
                    AmplitudeWrapper.EventProperty.ERROR to errorBody
                ))
            }
            callback(null)
        }
    }
}
