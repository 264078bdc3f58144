/*
 * Receives the outcome of the recovery-code check started by LoginRecoveryCodeFragment. It first
 * clears the fragment's isVerifying flag. A missing or unsuccessful verify result shows an error
 * on the field. Otherwise it fetches the current user and passes the result to
 * RecoveryCodeVerifySuccessHandler.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import android.util.Log
import app.auth.CurrentUserHolder
import com.lannetec.app.R

internal class RecoveryCodeVerifyHandler(
    private val fragment: LoginRecoveryCodeFragment,
) : Function1<CurrentUserHolder.AuthState, Unit> {
    override fun invoke(result: CurrentUserHolder.AuthState) {
        fragment.isVerifying = false
        val verify = result.verify
        // A null verify result is treated the same as an explicit failure.
        if (verify == null || !verify.success) {
            Log.e(fragment.logTag, "Recovery code rejected: " + result.errorMessage, null)
            // A rate-limited response picks the alternate message; any other failure asks the user
            // to redo authentication.
            val errorRes =
                if (result.rateLimited)
                    R.string.login_totp_alternate_error
                else
                    R.string.login_redo_auth_error

            fragment.binding?.run {
                fieldView.setError(fragment.getString(errorRes))
                // Re-enables submit using the same 8-character rule, now that isVerifying is
                // false.
                submitButton.isEnabled = fieldView.text.length >= 8
            }
        } else {
            // Registered so the user fetch can be cancelled through the fragment.
            fragment.registerCancellable(
                CurrentUserHolder.fetchCurrentUser(RecoveryCodeVerifySuccessHandler),
            )
        }
    }
}
