/*
 * Handles the outcome of reloading the user after an account link. On success it starts a Discord
 * token fetch when the provider is "discord". If the main activity's fragment manager holds a
 * SettingsFragment under the profile-settings tag, it unlocks that fragment's buttons and records
 * an analytics event chosen by provider. On failure it only logs an error.
 */
package app.linkaccount

import android.util.Log
import analytics.AmplitudeWrapper
import app.auth.DiscordOAuth
import app.files.Logger
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.settings.SettingsFragment

class LinkReloadHandler(val fragment: LinkAccountFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            Logger.logInfo(fragment.logTag, "Successfully reloaded user after linking account")

            if (fragment.provider == "discord") {
                Logger.logInfo(fragment.logTag, "Getting Discord access token after linking account, this will also start the SDK")

                // The fetch result goes to IgnoreBooleanAction and is discarded.
                DiscordOAuth.fetchDiscordAccessToken(IgnoreBooleanAction)
            }

            // A missing tag yields null, which fails the type check below and takes the else
            // branch.
            val settingsFragment = NativeAndroidLayerApplication.instance.mainActivity.supportFragmentManager.findFragmentByTag("user_profile_settings_fragment")

            if (settingsFragment is SettingsFragment) {
                Logger.logInfo(fragment.logTag, "Refreshing UserSettingsFragment to show linked account")

                settingsFragment.lockButtonsUntilUserLoaded(false)

                if(fragment.provider != null) {
                    // Providers outside these four record no event; for example "steam" tracks 90.
                    when (fragment.provider) {
                         "google" -> AmplitudeWrapper.trackEvent(88)
                         "apple" -> AmplitudeWrapper.trackEvent(89)
                         "steam" -> AmplitudeWrapper.trackEvent(90)
                         "discord" -> AmplitudeWrapper.trackEvent(94)
                    }
                }
            } else {
                Logger.logInfo(fragment.logTag, "SettingsFragment is not open, no need to refresh UI")
            }


        } else {
            Log.e(fragment.logTag, "Failed to reload user after linking account", null)
        }
    }
}
