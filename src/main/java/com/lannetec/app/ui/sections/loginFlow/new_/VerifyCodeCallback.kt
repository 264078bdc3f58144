/*
 * Handles the result of a code check for AddEmailVerifyFragment. On success it refreshes the
 * current user, then completes login with CurrentUserHolder.currentUser, or shows a failure toast
 * if there is none. On rejection it shows an error on the code field and locks the button for four
 * seconds through the fragment's isLockedOut flag and lockOutTimer.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import android.util.Log
import android.widget.Toast
import app.auth.AuthManager
import app.auth.CurrentUserHolder
import com.lannetec.app.R
import com.lannetec.app.api.data.users.User
import com.lannetec.app.core.NativeAndroidLayerApplication
import app.files.MainThreadRunner
import java.util.Timer
import java.util.TimerTask

internal class VerifyCodeCallback(private val fragment: AddEmailVerifyFragment) : (CurrentUserHolder.AuthState) -> Unit {
    override fun invoke(result: CurrentUserHolder.AuthState) {
        // isVerifying is cleared before branching, so either outcome lets the button enable again.
        fragment.isVerifying = false
        if (result.verify?.success == true) {
            val onFinish: (User?) -> Unit = { user: User? ->
                val linkedUser = user ?: CurrentUserHolder.currentUser
                if (linkedUser != null) {
                    AuthManager.completeLogin(linkedUser, true)
                } else {
                    Toast.makeText(
                        NativeAndroidLayerApplication.instance.context,
                        NativeAndroidLayerApplication.instance.context.getString(R.string.toast_login_unknown_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // onFinish always gets null here, so linkedUser is read from
            // CurrentUserHolder.currentUser when the refresh callback runs; the fragment registers
            // the handle so it can cancel it.
            fragment.registerCancellable(CurrentUserHolder.refreshUser { onFinish(null) })
        } else {
            // If verification failed, show an error message and lock the button for 4 seconds
            Log.e(fragment.logTag, "Verification code rejected: ${result.errorMessage}", null)
            // Rate limiting gets its own message; every other failure is reported as an incorrect
            // code.
            fragment.binding?.loginField?.setError(fragment.getString(if (result.rateLimited) {
                R.string.login_password_rate_limited
            } else {
                R.string.login_verify_incorrect
            }))

            fragment.isLockedOut = true

            // Cancelling the older timer makes repeated rejections restart the four-second window,
            // so an earlier task cannot end the lockout early.
            fragment.lockOutTimer?.cancel()
            fragment.lockOutTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        // Timer runs tasks on its own background thread, so the flag and view
                        // updates are moved to the main thread.
                        MainThreadRunner.runOnMainThread {
                            fragment.isLockedOut = false

                            fragment.binding?.apply {
                                // The check uses the current text, so a six-character code that is
                                // already typed can be submitted as soon as the lockout ends.
                                button.isEnabled = loginField.text.length == 6 && !fragment.isVerifying
                            }
                        }
                    }
                }, 4000L)
            }
        }
    }
}
