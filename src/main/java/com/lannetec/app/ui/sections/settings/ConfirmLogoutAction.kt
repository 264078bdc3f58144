/*
 * Parameterless action that logs the current user out through CurrentUserHolder.logout(true).
 */
package com.lannetec.app.ui.sections.settings

import app.auth.CurrentUserHolder

object ConfirmLogoutAction : () -> Unit {
    override fun invoke() {
        CurrentUserHolder.logout(true)
    }
}
