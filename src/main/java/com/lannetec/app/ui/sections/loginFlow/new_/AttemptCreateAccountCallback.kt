/*
 * Maps the result of an account continue check onto the registration fragment: OK goes on to
 * createAccount with the captured email, ALREADY_TAKEN and INVALID show their own error strings,
 * and any other state reports a failure with no message.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import app.auth.AccountValidator.ContinueCheckState
import com.lannetec.app.R

class AttemptCreateAccountCallback(private val fragment: RegisterOAuthDetailsFragment, private val email: String?) :
   Function1<ContinueCheckState, Unit> {
   override fun invoke(state: ContinueCheckState) {
      when (state) {
         ContinueCheckState.ALREADY_TAKEN -> fragment.handleCreateError(R.string.frontdoor_error_username_exists)
         ContinueCheckState.INVALID       -> fragment.handleCreateError(R.string.frontdoor_error_register_manual)
         ContinueCheckState.OK            -> fragment.createAccount(email)
         else                             -> fragment.handleCreateError(null)
      }
   }
}
