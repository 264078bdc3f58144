package com.lannetec.app.ui.sections.settings

import analytics.AmplitudeWrapper
import app.auth.CurrentUserHolder

/**
 * unlinkDiscord is disabled while the request runs, which blocks repeat taps. It is re-enabled on either
 * result, and only success logs the user out.
 */
class UnlinkDiscordAction(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        val binding = fragment.binding
        if (binding != null) {
            binding.unlinkDiscord.isEnabled = false
        }

        CurrentUserHolder.unlinkAccount({ success: Boolean ->
            if (fragment.binding != null) {
                fragment.binding!!.unlinkDiscord.isEnabled = true
            }

            if (success) {
                AmplitudeWrapper.trackEvent(95)
                CurrentUserHolder.logout(true)
            }
        }, "discord")
    }
}
