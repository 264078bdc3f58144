/*
 * Starts Discord's OAuth authorization and later fetches the resulting Discord access token for
 * the signed-in user. launchDiscordOAuth builds the authorize URL with a Base64 JSON state and
 * records the provider as discord. It then opens the URL in the Discord app, or in a Custom Tab if
 * that app cannot take it. fetchDiscordAccessToken runs a chain of checks on
 * CurrentUserHolder.currentUser, then asks the backend for the token, stores it in accessData and
 * passes it to DiscordBridge. Every path ends by calling the callback once with the outcome.
 */
package app.auth

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.util.Log
import androidx.core.net.toUri
import android.net.Uri
import app.api.ApiClients
import app.files.Logger
import app.files.showConfirmationDialog
import app.helpers.openCustomTab
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.lannetec.app.R
import com.lannetec.app.api.data.auth.AccessData
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.core.discord.DiscordBridge
import java.nio.charset.StandardCharsets

object DiscordOAuth {

    private data class StateObject(
        @field:SerializedName("redirectUri")
        private val redirectUri: String = "https://service.example/home/discord/auth/v2",

        @field:SerializedName("isMobileRequest")
        private val isMobileRequest: Boolean = true,
    )

    /**
     * Last token response saved by fetchDiscordAccessToken; it is written from the Retrofit
     * callback and stays null until a successful call returns a non-null body.
     */
    var accessData: AccessData? = null
    var isCheckingToken = false

    /**
     * Initiates the Discord OAuth flow, preferring the Discord app and falling back to a browser.
     */
    fun launchDiscordOAuth(context: Context) {
        Logger.info(TAG, "Launching Discord OAuth")

        // Sent as redirect_uri, while the state payload carries the same address through
        // StateObject's default.
        val redirectUri = "https://service.example/home/discord/auth/v2"

        val stateObject = StateObject()
        val stateJson = Gson().toJson(stateObject)
        // NO_WRAP keeps the Base64 on one line, so no newline ends up inside the state query
        // parameter; appendQueryParameter then percent-encodes characters such as = and +.
        val encodedState = Base64.encodeToString(stateJson.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)

        val discordOAuthDestination = Uri.Builder()
            .scheme("https")
            .authority("discord.com")
            .path("/oauth2/authorize")
            .appendQueryParameter("client_id", "YOUR_DISCORD_CLIENT_ID")
            .appendQueryParameter("redirect_uri", redirectUri)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("scope", "openid identify email sdk.social_layer_presence")
            .appendQueryParameter("state", encodedState)
            .build()
            .toString()

        Logger.debug(TAG, "Discord OAuth URL: $discordOAuthDestination")

        Logger.debug(TAG, "Redirect URI: $redirectUri")

        // Set before either launch path, so the provider is recorded whether the Discord app or
        // the browser handles the authorization.
        CurrentUserHolder.setProvider("discord")

        // Only the scheme-and-host prefix changes to the discord action scheme; the path and the
        // whole query string, state included, stay identical to the browser URL.
        val discordAppIntentUri = discordOAuthDestination.replace(
            "https://discord.com",
            "discord://action",
        )

        try {
            // setPackage limits the intent to the Discord app; if no activity in that package can
            // handle the URI, startActivity throws ActivityNotFoundException and the catch opens
            // the https URL instead.
            context.startActivity(
                Intent(Intent.ACTION_VIEW, discordAppIntentUri.toUri()).setPackage("com.discord"),
            )
            Logger.info(TAG, "Handed Discord OAuth to the Discord app")
        } catch (_: ActivityNotFoundException) {
            Logger.info(TAG, "Discord app unavailable, falling back to a browser")
            context.openCustomTab(discordOAuthDestination)
        }
    }

    private const val TAG = "DiscordOAuth"

    /**
     * Fetches the Discord access token for the logged in user and connects the Discord bridge with it.
     * @param callback Callback to invoke when the token is fetched or failed, with a boolean indicating success or failure.
     */
    fun fetchDiscordAccessToken(callback: ((Boolean) -> Unit)) {
        Logger.info(TAG, "Attempting to get Discord access token for logged in user")

        val currentUser = CurrentUserHolder.currentUser

        // Checks run in this order, and each failing one reports false without any network call:
        // no user, empty id, empty discordId, then the Social SDK permission choice and the
        // friends opt-out.
        if (currentUser == null) {
            Logger.error(TAG, "No logged in user found when attempting to get Discord access token!")
            callback.invoke(false)
            return
        }

        if (currentUser.id.isNullOrEmpty()) {
            Logger.error(TAG, "Logged in user does not have a valid ID!")
            callback.invoke(false)
            return
        }

        if (currentUser.discordId.isNullOrEmpty()) {
            Logger.info(
                TAG,
                "Logged in user does not have a Discord ID, so they do not meet the requirements for retrieving a Discord access token",
            )
            callback.invoke(false)
            return
        }

        // Null means no choice was ever stored; the user sees an informational dialog and the
        // fetch still reports false, so no token is requested until the flag becomes true.
        if (currentUser.hasAcceptedDiscordSocialSDKPerms == null) {
            Logger.info(
                TAG,
                "User has not set Discord Social SDK permissions, likely logged in before the feature was added",
            )

            val context = NativeAndroidLayerApplication.instance.appContext
            showConfirmationDialog(
                titleText = context.getString(R.string.discord_perms_feature_title),
                messageText = context.getString(R.string.discord_perms_feature_description),
                positiveText = context.getString(R.string.general_ok),
            )
            callback.invoke(false)
            return
        }

        if (currentUser.hasAcceptedDiscordSocialSDKPerms == false) {
            Logger.info(TAG, "User has declined Discord Social SDK permissions")
            callback.invoke(false)
            return
        }

        // Reached only when the flag is true, since the null and false cases returned above.
        if (currentUser.hasAcceptedDiscordSocialSDKPerms == true) {
            Logger.info(TAG, "User has accepted Discord Social SDK permissions")

            if (currentUser.hasDiscordFriendsOptOut == true) {
                Logger.info(TAG, "User has opted out of Discord friends features")
                callback.invoke(false)
                return
            }

            // A missing opt-out preference is treated the same as false, so the token is
            // requested.
            if (currentUser.hasDiscordFriendsOptOut == false || currentUser.hasDiscordFriendsOptOut == null) {
                Logger.info(TAG, "User has not opted out of friends features, or has not yet set a preference")
                Logger.info(
                    TAG,
                    "Attempting to retrieve Discord access token for user ${currentUser.displayName} (${currentUser.id})",
                )

                // Asynchronous: fetchDiscordAccessToken returns before the response, and the
                // outcome reaches the caller only through the callback below.
                ApiClients.authApi.getProviderAccessToken("discord", "/v2").enqueue(
object : Callback<AccessData?> {
                        override fun onResponse(call: Call<AccessData?>,
                            response: Response<AccessData?>,
                        ) {
                            val httpResponse = response.raw()

                            // isSuccessful is true for 2xx codes; a 2xx response with an empty
                            // body still reports false.
                            if (httpResponse.isSuccessful) {
                                val accessData = response.body()

                                if (accessData != null) {
                                    Logger.info(TAG, "Successfully retrieved Discord access token for logged in user")
                                    DiscordOAuth.accessData = accessData

                                    // A body whose accessToken is null is still stored and
                                    // reported as success, but DiscordBridge is not updated.
                                    accessData.accessToken?.let { token ->
                                        DiscordBridge.updateTokenAndConnect(token)
                                    }

                                    callback.invoke(true)
                                } else {
                                    Log.e(
                                        TAG,
                                        "Discord access data is null for logged in user",
                                        null,
                                    )
                                    callback.invoke(false)
                                }
                            } else {
                                val errorMessage =
                                    "Failed to get Discord access data for logged in user. Response code: " +
                                        httpResponse.code
                                Log.e(TAG, errorMessage, null)
                                callback.invoke(false)
                            }
                        }

                        // Network and conversion errors arrive here instead of onResponse, and
                        // also report false.
                        override fun onFailure(call: Call<AccessData?>,
                            t: Throwable,
                        ) {
                            Log.e(
                                TAG,
                                "Error getting Discord access data for logged in user: " + t.message,
                                t,
                            )
                            callback.invoke(false)
                        }
                    },
                )
            }
        }
    }
}
