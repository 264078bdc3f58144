package app.auth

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
) : Sa.f_2<Any> {

    /**
     * A thrown error only logs. The callback is not called on this path, so callers get no result.
     */
    override fun i(call: Sa.d_2<Any>, throwable: Throwable) {
        Log.e("AuthManager", "Error logging in with $provider: ${throwable.message}", throwable)
    }

    override fun o(call: Sa.d_2<Any>, response: Sa.z_2<Any>) {
        val httpResponse = response.a
        val errorBody = response.c
        val code = httpResponse.d

        // Success and 402-with-error-body both pass the extracted body on. Every other outcome
        // shows the error message and passes null.
        if (httpResponse.e() && response.b != null) {
            Logger.info("AuthManager", "Logged in with $provider successfully")
            callback(AuthManager.extractBody(response))
        } else if (code == 402 && errorBody != null) {
            // Account requires step-up authentication
            Logger.info("AuthManager", "Logged in with $provider successfully")
            callback(AuthManager.extractBody(response))
        } else {
            val errorMessage = getErrorMessage(errorBody)
            Log.e("AuthManager", "Failed to log in with $provider. Response code: $code | Error message: $errorMessage", null as Throwable?)
            ToastUtils.show(1, errorMessage)
            callback(null)
        }
    }
}
