package app.auth

import Sa.d_2
import Sa.f_2
import Sa.z_2
import android.util.Log
import app.files.Logger

class PasswordCompromiseCallback(val password: String, val stateListener: PasswordStateListener) : f_2<String?> {
    override fun o(call: d_2<String?>, response: z_2<String?>) {
        val rawResponse = response.a
        if (rawResponse.e()) {
            val body = response.b
            if (body != null) {
                // The check uses the upper-cased password against the body, not the text as typed.
                val upperPassword = password.uppercase()
                if (ka.q_2.E(body, upperPassword, false)) {
                    Logger.info("Validation", "Password is compromised")
                    stateListener(AccountValidator.PasswordCheckState.COMPROMISED)
                    return
                }
            }
            // Reached when nothing matches, and also on a successful response with a null body.
            Logger.info("Validation", "Password is not compromised")
            stateListener(AccountValidator.PasswordCheckState.OK)
        } else {
            // Non-success statuses report ERROR without a toast, unlike the email and username
            // checks.
            val message = "Error checking password: " + rawResponse.d.toString() + " " + rawResponse.c
            Log.e("Validation", message, null)
            stateListener(AccountValidator.PasswordCheckState.ERROR)
        }
    }

    override fun i(call: d_2<String?>, t: Throwable) {
        Log.e("Validation", "Error checking password: " + t.message, t)
        stateListener(AccountValidator.PasswordCheckState.ERROR)
    }
}
