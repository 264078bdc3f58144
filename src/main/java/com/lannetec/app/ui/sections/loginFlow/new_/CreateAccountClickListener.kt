/*
 * Handles the create-account tap on the OAuth details screen. Taps are ignored while isSubmitting
 * is set. Otherwise the listener marks submission as started, hides the keyboard and refreshes the
 * submit button. If the fragment reports that no email is required, it calls createAccount(null)
 * directly. If an email is required, the trimmed password-field text goes through
 * AccountValidator, and an AttemptCreateAccountCallback receives the result.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.auth.AccountValidator
import app.callbacks2.Analytics
import app.callbacks2.SystemServiceLocator
import databinding.NewLoginOauthDetailsBinding
import app.files.Logger

class CreateAccountClickListener(private val fragment: RegisterOAuthDetailsFragment) : View.OnClickListener {
    public override fun onClick(view: View) {
        if (this.fragment.isSubmitting) return
        // With no view binding the tap is ignored and isSubmitting stays false.
        val binding: NewLoginOauthDetailsBinding = this.fragment.core.binding ?: return
        val text: String = binding.passwordField.text
        val trimmed: String = text.trim()
        Logger.debug(this.fragment.logTag, "attemptCreateAccount()")
        // Set before the email-required check, so both branches leave isSubmitting true.
        this.fragment.isSubmitting = true
        (SystemServiceLocator.getService(
            "input_method",
            "null cannot be cast to non-null type android.view.inputmethod.InputMethodManager"
        ) as InputMethodManager).hideSoftInputFromWindow(
            Analytics.currentFocusView()?.windowToken, 0
        )
        this.fragment.updateSubmitButton()
        // This branch skips validation entirely and passes null to createAccount.
        if (!this.fragment.isEmailRequired()) {
            this.fragment.createAccount(null)
            return
        }
        AccountValidator.validate(
            AttemptCreateAccountCallback(this.fragment, trimmed),
            trimmed,
            trimmed
        )
    }
}
