/*
 * Handles the continue tap on the registration landing screen. Taps are ignored while a request is
 * marked as running. An under-age birthday locks registration out: a timestamp setting is written,
 * the keyboard is hidden and the form is swapped for the lockout panel. Otherwise the listener
 * marks a request as running, hides the keyboard, refreshes the continue button and hands the
 * trimmed email text to AccountValidator, with a RegisterLandingContinueCallback receiving the
 * result.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.auth.AccountValidator
import app.callbacks2.Analytics
import app.callbacks2.SystemServiceLocator
import databinding.NewLoginRegisterLandingBinding
import app.files.Logger
import app.settings.UserSettings

class AttemptContinueClickListener(private val fragment: RegisterLandingFragment) : View.OnClickListener {
    public override fun onClick(view: View) {
        // Drops repeat taps while a validation started by an earlier tap is still marked as
        // running.
        if (this.fragment.isRequesting) return
        // With no view binding the tap does nothing at all.
        val binding: NewLoginRegisterLandingBinding = this.fragment.core.binding ?: return
        val text: String = binding.email.text
        val trimmed: String = text.trim()
        Logger.debug(this.fragment.logTag, "attemptContinue()")
        // The age check runs before isRequesting is set, so the lockout path leaves the flag
        // false.
        if (!this.fragment.isOldEnough) {
            Logger.info(this.fragment.logTag, "Under-13 birthday entered, locking registration out")
            // Stores the current epoch time in milliseconds under the "registerAgeLockoutAt" key.
            UserSettings.putValue("registerAgeLockoutAt", System.currentTimeMillis(), true)
            (SystemServiceLocator.getService(
                "input_method",
                "null cannot be cast to non-null type android.view.inputmethod.InputMethodManager"
            ) as InputMethodManager).hideSoftInputFromWindow(
                Analytics.currentFocusView()?.windowToken, 0
            )
            // The binding is read again; if it is null here, the timestamp is already saved but
            // the screen is left unchanged.
            val lockoutBinding: NewLoginRegisterLandingBinding? = this.fragment.core.binding
            if (lockoutBinding != null) {
                lockoutBinding.registerForm.setVisibility(View.GONE)
                lockoutBinding.ageLockout.setVisibility(View.VISIBLE)
                return
            }
            return
        }
        // Set before updateContinueState() so that call already sees the request as running.
        this.fragment.isRequesting = true
        (SystemServiceLocator.getService(
            "input_method",
            "null cannot be cast to non-null type android.view.inputmethod.InputMethodManager"
        ) as InputMethodManager).hideSoftInputFromWindow(
            Analytics.currentFocusView()?.windowToken, 0
        )
        this.fragment.updateContinueState()
        // The same trimmed text is passed both to the callback and as both validator arguments.
        AccountValidator.validate(
            RegisterLandingContinueCallback(this.fragment, trimmed),
            trimmed,
            trimmed
        )
    }
}
