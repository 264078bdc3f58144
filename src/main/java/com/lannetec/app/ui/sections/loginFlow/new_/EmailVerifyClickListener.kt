/*
 * Sends the code typed on the email verification screen to AuthManager.verifyCode as an EMAIL
 * login, and VerifyCodeCallback handles the result. The fragment's isVerifying flag blocks repeat
 * taps. It is set, the keyboard hidden and the button disabled before the request starts, and the
 * returned call is registered with the fragment so it can be cancelled.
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

class EmailVerifyClickListener(private val fragment: AddEmailVerifyFragment) : View.OnClickListener {

   override fun onClick(v: View) {
      if (fragment.isVerifying) return

      // A missing binding or null text exits before isVerifying is set, so an ignored tap leaves
      // nothing to undo.
      val binding = fragment.binding ?: return

      val text: String = binding.loginField.text ?: return

      Logger.info(fragment.logTag, "verifyCode()")

      fragment.isVerifying = true

      val imm = SystemServiceLocator.getService(
         Context.INPUT_METHOD_SERVICE,
         "null cannot be cast to non-null type android.view.inputmethod.InputMethodManager"
      ) as InputMethodManager
      imm.hideSoftInputFromWindow(Analytics.currentFocusView()?.windowToken, 0)

      fragment.binding?.button?.isEnabled = false

      fragment.registerCancellable(AuthManager.verifyCode(LoginType.EMAIL, text, null, null, VerifyCodeCallback(fragment)))
   }
}
