/*
 * Writes the outcome of a 2FA code check into an AuthState object that is changed in place and
 * then handed to the callback. Success stores the Verify body. A rejection or a non-cancelled
 * transport failure records the error with AuthManager under the login type and sets errorMessage.
 */
package app.auth

import android.util.Log
import app.files.Logger
import app.helpers.getErrorMessage
import com.lannetec.app.api.data.auth.Verify

/**
 * Callback for 2FA verification.
 */
class TwoFactorVerifyCallback(
    private val state: CurrentUserHolder.AuthState,
    private val type: CurrentUserHolder.LoginType,
    private val callback: (CurrentUserHolder.AuthState) -> Unit
) : retrofit2.Callback<Verify> {

    override fun onFailure(call: retrofit2.Call<Verify>, throwable: Throwable) {
        // When call.isCanceled is true, this returns without recording an error, changing state or
        // calling back.
        if (call.isCanceled) return
        Log.e("AuthManager", "2FA code submission failed: ${throwable.message}", throwable)
        // toString turns a null message into "null", so recordTwoFactorError always gets text
        // while state.errorMessage may be set to null.
        AuthManager.recordTwoFactorError(type, throwable.message.toString())
        state.errorMessage = throwable.message
        callback(state)
    }

    override fun onResponse(call: retrofit2.Call<Verify>, response: retrofit2.Response<Verify>) {
        if (response.isSuccessful) {
            Logger.info("AuthManager", "2FA code accepted")
            // Only verify is set here; errorMessage and rateLimited keep whatever values the state
            // already had.
            state.verify = response.body()
        } else {
            val errorMessage = getErrorMessage(response.errorBody())
            val responseCode = response.code()
            Logger.info("AuthManager", "2FA code rejected: Response code: $responseCode | Error message: $errorMessage")
            AuthManager.recordTwoFactorError(type, errorMessage)
            state.errorMessage = errorMessage
            // rateLimited is recomputed on every rejection: true for 429, false for any other
            // error status.
            state.rateLimited = responseCode == 429
        }
        callback(state)
    }
}
