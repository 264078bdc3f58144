/*
 * Submits the code in the recovery-code field to AuthManager.verifyCode as an OTP login, and
 * RecoveryCodeVerifyHandler receives the outcome. isVerifying on the fragment guards against
 * double submission. It is raised before the call, along with hiding the keyboard and disabling
 * the submit button, and the call is handed to registerCancellable so it can be cancelled with the
 * fragment.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.auth.AuthManager
import app.auth.CurrentUserHolder.LoginType
import app.files.Logger
import app.callbacks2.Analytics
import app.callbacks2.SystemServiceLocator

class RecoveryCodeClickListener(private val fragment: LoginRecoveryCodeFragment) : View.OnClickListener {

   override fun onClick(v: View) {
      if (fragment.isVerifying) return

      val binding = fragment.binding ?: return

      val text: String = binding.fieldView.text ?: return

      Logger.info(fragment.logTag, "verifyCode()")

      fragment.isVerifying = true

      val imm = SystemServiceLocator.getService(
         Context.INPUT_METHOD_SERVICE,
         "null cannot be cast to non-null type android.view.inputmethod.InputMethodManager"
      ) as InputMethodManager
      // The token comes from whichever view currently has focus; if none does, a null token is
      // passed as is.
      imm.hideSoftInputFromWindow(Analytics.currentFocusView()?.windowToken, 0)

      fragment.binding?.submitButton?.isEnabled = false

      val callback = RecoveryCodeVerifyHandler(fragment)
      fragment.registerCancellable(AuthManager.verifyCode(LoginType.OTP, text, null, null, callback))
   }
}
