/*
 * When invoked, it only marks a logout as pending in AuthHandler.
 */
package com.lannetec.app.fragments.users

import api.AuthHandler

internal object ConfirmLogoutCallback : (() -> Unit) {
    override fun invoke() {
        AuthHandler.setLogoutPending(true)
    }
}
