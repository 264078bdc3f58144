package app.auth

import android.util.Log
import app.files.Logger
import app.helpers.getErrorMessage
import com.lannetec.app.api.data.auth.Verify

/**
 * Callback for 2FA verification.
 */
class TwoFactorVerifyCallback(
    private val state: AuthManager.AuthState,
    private val type: AuthManager.LoginType,
    private val callback: (AuthManager.AuthState) -> Unit
) : Sa.f_2<Verify> {

    override fun i(call: Sa.d_2<Verify>, throwable: Throwable) {
        // When call.d() is true, this returns without recording an error, changing state or
        // calling back.
        if (call.d()) return
        Log.e("AuthManager", "2FA code submission failed: ${throwable.message}", throwable)
        AuthManager.recordTwoFactorError(type, throwable.message.toString())
        state.errorMessage = throwable.message
        callback(state)
    }

    /**
     * The same state object is mutated and handed back. On acceptance only verify is set, and
     * errorMessage and rateLimited keep their earlier values.
     */
    override fun o(call: Sa.d_2<Verify>, response: Sa.z_2<Verify>) {
        if (response.a.e()) {
            Logger.info("AuthManager", "2FA code accepted")
            state.verify = response.b
        } else {
            val errorMessage = getErrorMessage(response.c)
            val responseCode = response.a.d
            Logger.info("AuthManager", "2FA code rejected: Response code: $responseCode | Error message: $errorMessage")
            AuthManager.recordTwoFactorError(type, errorMessage)
            state.errorMessage = errorMessage
            // Only 429 sets rateLimited. Any other rejection resets it to false.
            state.rateLimited = responseCode == 429
        }
        callback(state)
    }
}
