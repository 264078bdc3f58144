/*
 * Unlinks the Steam account. unlinkSteam is disabled during the request and re-enabled on either
 * result; on success, an analytics event is sent and the user is logged out.
 */
package com.lannetec.app.ui.sections.settings

import analytics.AmplitudeWrapper
import app.auth.CurrentUserHolder

class UnlinkSteamAction(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        val binding = fragment.binding
        if (binding != null) {
            binding.unlinkSteam.isEnabled = false
        }

        CurrentUserHolder.unlinkAccount({ success: Boolean ->
            if (fragment.binding != null) {
                fragment.binding!!.unlinkSteam.isEnabled = true
            }

            if (success) {
                AmplitudeWrapper.trackEvent(93)
                CurrentUserHolder.logout(true)
            }
        }, "steam")
    }
}
