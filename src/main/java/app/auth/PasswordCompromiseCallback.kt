/*
 * Retrofit callback that reports whether a password appears in a plain text response body, sending
 * COMPROMISED, OK or ERROR to the PasswordStateListener. HTTP errors and network failures report
 * ERROR and only log, with no toast.
 */
package app.auth

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import app.files.Logger

class PasswordCompromiseCallback(val password: String, val stateListener: PasswordStateListener) : Callback<String?> {
    override fun onResponse(call: Call<String?>, response: Response<String?>) {
        val rawResponse = response.raw()
        if (rawResponse.isSuccessful) {
            val body = response.body()
            if (body != null) {
                val upperPassword = password.uppercase()
                // Case-sensitive substring search of the uppercased password, so the password abc
                // matches a body containing XABCY as well as one holding ABC on its own line.
                if (body.contains(upperPassword, false)) {
                    Logger.info("Validation", "Password is compromised")
                    stateListener(AccountValidator.PasswordCheckState.COMPROMISED)
                    return
                }
            }
            // Also reached when a successful response has no body, which therefore reports OK.
            Logger.info("Validation", "Password is not compromised")
            stateListener(AccountValidator.PasswordCheckState.OK)
        } else {
            val message = "Error checking password: " + rawResponse.code.toString() + " " + rawResponse.message
            Log.e("Validation", message, null)
            stateListener(AccountValidator.PasswordCheckState.ERROR)
        }
    }

    override fun onFailure(call: Call<String?>, t: Throwable) {
        Log.e("Validation", "Error checking password: " + t.message, t)
        stateListener(AccountValidator.PasswordCheckState.ERROR)
    }
}
