/*
 * Submits a two-factor code. The text of the step binding's usernameField is sent to
 * AuthManager.verifyCode together with the fragment's codeType. The returned value is handed to
 * registerCancellable on the fragment, and VerifyCodeResultHandler receives the outcome. Before
 * the call the listener sets verifying, hides the keyboard and disables the continue button, so a
 * second tap cannot start a parallel verification.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.auth.AuthManager
import app.callbacks2.Analytics
import app.callbacks2.SystemServiceLocator
import app.databinding.LoginStepBinding
import app.files.Logger

class VerifyCodeClickListener(private val fragment: LoginTwoFactorFragment) : View.OnClickListener {
    public override fun onClick(view: View) {
        if (this.fragment.verifying) return
        // The safe cast yields null when there is no binding, and the tap then does nothing.
        val loginStepBinding: LoginStepBinding = this.fragment.core.binding as LoginStepBinding? ?: return
        // A null field text returns before verifying is set, so a later tap can still try again.
        val text: String = loginStepBinding.usernameField.text ?: return
        Logger.debug(this.fragment.logTag, "verifyCode()")
        this.fragment.verifying = true
        (SystemServiceLocator.getService(
            "input_method",
            "null cannot be cast to non-null type android.view.inputmethod.InputMethodManager"
        ) as InputMethodManager).hideSoftInputFromWindow(
            Analytics.currentFocusView()?.windowToken, 0
        )
        // The binding is read again; if it is absent, the button is not disabled but the code is
        // still sent.
        val stepBinding: LoginStepBinding? = this.fragment.core.binding as LoginStepBinding?
        val loginButton: View? = if (stepBinding != null) stepBinding.continueButton else null
        if (loginButton != null) {
            loginButton.setEnabled(false)
        }
        // The two middle arguments of verifyCode are passed as null.
        this.fragment.registerCancellable(
            AuthManager.verifyCode(
                this.fragment.codeType,
                text,
                null,
                null,
                LoginTwoFactorFragment.VerifyCodeResultHandler(this.fragment)
            )
        )
    }
}
