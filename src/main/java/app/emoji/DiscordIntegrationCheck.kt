package app.emoji

import android.util.Log
import app.api.ApiClients
import app.auth.CurrentUserHolder
import app.auth.DiscordOAuth
import app.files.Logger
import app.functions.DiscordAccessFailureCallback
import app.network.ProviderTokenCallback

/**
 * Runs after offline paging ends and decides whether Discord friends are loaded.
 */
class DiscordIntegrationCheck(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    /**
     * p1 is ignored, so a failed offline load still continues.
     */
    override fun invoke(p1: Boolean) {
        Logger.info("FriendManager", "Got ${FriendManager.offlineFriends.size} offline friends")

        val loaded = DiscordFriendsLoadedCallback(callback)
        val current = CurrentUserHolder.loggedInUser

        // Check if we should get integrations (Discord)
        if (current == null) {
            Log.e("FriendManager", "Logged in user is null!")
            // Passing false still finishes the update and notifies listeners.
            loaded(false)
            return
        }

        // Do we have permission to check?
        if (!current.shouldShowDiscordIntegrationFeatures()) {
            Logger.info("FriendManager", "User does not meet the requirements for showing Discord integration features, skipping discord friends")
            loaded(false)
            return
        }

        // Check to see if we already have an access token stored
        if (DiscordOAuth.accessData == null) {
            // No, fetch one
            DiscordOAuth.fetchDiscordAccessToken(DiscordAccessFailureCallback(2, loaded))
        } else {
            // Yes, check it with the API
            val onTokenValid = FriendLoadAction(loaded)
            val errorHandler = DiscordAuthErrorHandler(loaded)
            // Make sure not doing this more than once
            if (DiscordOAuth.isCheckingToken) {
                Log.w("DiscordOAuth", "Already checking Discord access token, skipping duplicate check")
            } else {
                // Set before the request so an overlapping check is skipped. Nothing here clears
                // it.
                DiscordOAuth.isCheckingToken = true
                ApiClients.authApi.getProviderAccessToken("discord", "/v2").enqueue(ProviderTokenCallback(onTokenValid, errorHandler))
            }
        }
    }
}
