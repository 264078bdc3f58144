/*
 * Handles a Google login result: a User is logged and passed to AuthRepository.onLoggedIn with
 * false, while any other value, null included, is logged as an error.
 */
package com.lannetec.app.ui.sections

import auth.AuthRepository
import logging.Logger
import model.User

internal class GoogleLoginCallback(val fragment: LoginFragment) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (result is User) {
            Logger.debug(fragment.TAG, "Logged in with google! id=" + result.id)
            AuthRepository.onLoggedIn(result, false)
        } else {
            Logger.error(fragment.TAG, "Login with google returned unexpected response: " + result, null)
        }
    }
}
