package app.auth

import Ca.D_2
import Sa.d_2
import Sa.f_2
import Sa.z_2
import android.util.Log
import app.files.Logger
import app.helpers.getErrorMessage
import com.lannetec.app.api.data.auth.Verify

/**
 * Handles the result of a step-up authorization request.
 * On success the response body and any returned cookie are stored in the auth state,
 * on failure the error message is stored. The callback receives the state in both cases.
 */
class StepUpAuthCallback(
    private val state: AuthManager.AuthState,
    private val callback: (AuthManager.AuthState?) -> Unit
) : f_2<Verify?> {
    /**
     * Both branches end by passing the same state object to the callback, so the caller tells the
     * outcome apart by reading verify, cookie and errorMessage.
     */
    override fun o(call: d_2<Verify?>, response: z_2<Verify?>) {
        Logger.info("AuthManager", "Submitting step-up authorization")
        val httpResponse: D_2 = response.a
        if (httpResponse.e()) {
            Logger.info("AuthManager", "Step-up authorization accepted")
            state.verify = response.b
            // The stored cookie is replaced only by a non-null, non-empty header, so an earlier
            // cookie survives a response without one.
            val cookie: String? = httpResponse.f.i("Set-Cookie")
            if (cookie != null && !cookie.isEmpty()) {
                state.cookie = cookie
            }
        } else {
            val errorTxt = getErrorMessage(response.c)
            val errorMessage =
                "Step-up authorization failed: Response code: " + httpResponse.d + " | Error message: " + errorTxt
            Logger.error("AuthManager", errorMessage)
            state.errorMessage = errorTxt
        }
        callback.invoke(state)
    }

    override fun i(call: d_2<Verify?>, t: Throwable) {
        val errorMessage = "Step-up authorization failed: " + t.message
        Log.e("AuthManager", errorMessage, t)
        // A throwable without a message still leaves a non-null errorMessage.
        state.errorMessage = t.message ?: "Unknown error"
        callback.invoke(state)
    }
}
