package com.lannetec.app.ui.sections.loginFlow.new_

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.auth.AccountValidator
import app.callbacks2.Analytics
import app.callbacks2.SystemServiceLocator
import app.databinding.LoginFormBinding2
import app.files.Logger

class CreateAccountClickListener(private val fragment: RegisterOAuthDetailsFragment) : View.OnClickListener {
    public override fun onClick(view: View) {
        // Ignored while a submission is pending. The flag is raised below and is not cleared on
        // either path shown here.
        if (this.fragment.isSubmitting) return
        val loginFormBinding2: LoginFormBinding2 = this.fragment.core.binding as LoginFormBinding2? ?: return
        val text: String = loginFormBinding2.passwordField.text ?: return
        val trimmed: String = text.trim()
        Logger.debug(this.fragment.logTag, "attemptCreateAccount()")
        this.fragment.isSubmitting = true
        (SystemServiceLocator.getService(
            "input_method",
            "null cannot be cast to non-null type android.view.inputmethod.InputMethodManager"
        ) as InputMethodManager).hideSoftInputFromWindow(
            Analytics.currentFocusView()?.windowToken, 0
        )
        this.fragment.updateSubmitButton()
        // With no email required, validation is skipped and the account is finalized straight away
        // with null.
        if (!this.fragment.isEmailRequired()) {
            this.fragment.finalizeOAuthAccount(null)
            return
        }
        AccountValidator.validate(
            AttemptCreateAccountCallback(this.fragment, trimmed),
            trimmed,
            trimmed
        )
    }
}
