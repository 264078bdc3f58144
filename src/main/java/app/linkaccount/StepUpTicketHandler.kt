/*
 * Passes the step-up ticket to the fragment's password prompt, substituting an empty ticket when
 * verify or its ticket is null.
 */
package app.linkaccount

import app.auth.CurrentUserHolder

class StepUpTicketHandler(val fragment: LinkAccountFragment) : (CurrentUserHolder.AuthState) -> Unit {
    override fun invoke(result: CurrentUserHolder.AuthState) {
        val ticket = result.verify?.ticket ?: ""

        fragment.showPasswordPrompt(ticket)
    }
}
