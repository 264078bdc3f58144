/*
 * Unlinks the Discord account. It disables the fragment's unlink button, sends
 * unlinkProvider("discord") with the call tracked by AuthHandler, and marks a logout pending once
 * UnlinkCallback reports success.
 */
package com.lannetec.app.fragments.users

import api.AuthHandler
import api.UnlinkCallback
import network.ApiClient
import util.AppLogger

internal class UnlinkDiscordCallback(private val fragment: UserProfileSettingsFragment) : (() -> Unit) {
    override fun invoke() {
        // Leaves the view untouched if the binding is already gone.
        fragment.binding?.unlinkDiscordButton?.isEnabled = false
        val onUnlinked: (Boolean) -> Unit = { success ->
            if (success) {
                AuthHandler.setLogoutPending(true)
            }
        }
        AppLogger.log("AuthHandler", "Unlinking discord account")
        val call = ApiClient.service.unlinkProvider("discord")
        AuthHandler.trackCall(call)
        call.enqueue(UnlinkCallback(0, onUnlinked))
    }
}
