/*
 * Passes the result of a provider login request to a callback as the extracted body or null. A 2xx
 * with a body and a 402 with an error body both forward AuthManager.extractBody, which leaves the
 * callback to tell a logged-in user apart from a step-up requirement. Other statuses log and show
 * the parsed error message as a long toast, and both they and transport failures report null.
 */
package app.auth

import android.widget.Toast
import android.util.Log
import app.files.Logger
import app.files.ToastUtils
import app.helpers.getErrorMessage

/**
 * Callback for logging in with a provider account.
 */
class ProviderLoginCallback(
    private val provider: String,
    private val callback: (Any?) -> Unit
) : retrofit2.Callback<Any> {

    /**
     * A thrown error logs and passes null to the callback.
     */
    override fun onFailure(call: retrofit2.Call<Any>, throwable: Throwable) {
        Log.e("AuthManager", "Error logging in with $provider: ${throwable.message}", throwable)
        callback(null)
    }

    override fun onResponse(call: retrofit2.Call<Any>, response: retrofit2.Response<Any>) {
        val httpResponse = response.raw()
        val errorBody = response.errorBody()
        val code = httpResponse.code

        // A 2xx without a body is not 402, so it ends in the error branch with a toast.
        if (httpResponse.isSuccessful && response.body() != null) {
            Logger.info("AuthManager", "Logged in with $provider successfully")
            callback(AuthManager.extractBody(response))
        } else if (code == 402 && errorBody != null) {
            // Account requires step-up authentication
            Logger.info("AuthManager", "Logged in with $provider successfully")
            callback(AuthManager.extractBody(response))
        } else {
            // The parsed message is logged together with the status code and shown to the user
            // before null is reported.
            val errorMessage = getErrorMessage(errorBody)
            Log.e("AuthManager", "Failed to log in with $provider. Response code: $code | Error message: $errorMessage", null as Throwable?)
            ToastUtils.show(Toast.LENGTH_LONG, errorMessage)
            callback(null)
        }
    }
}
