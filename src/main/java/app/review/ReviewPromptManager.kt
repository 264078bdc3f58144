/*
 * Decides when to show an in-app review prompt and posts user feedback. scheduleReviewPrompt waits
 * ten seconds on the main looper and then calls checkEligibility, which loads the current user.
 * checkPromptOpportunities then records eligibility in UserSettings and analytics, based on 30
 * worlds visited, 3 hours in client or a return from a non-mobile platform. Next it applies 'never
 * prompt' gates, and if all pass it fetches the API health status so ReviewPromptHealthCheck can
 * show the dialog. submitFeedback works on its own: it posts an entry, tracks the call in flight
 * and reports success or failure to a callback.
 */
package app.review

import android.content.pm.PackageManager
import analytics.AmplitudeWrapper
import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.api.HealthApiClient
import app.api.ApiClients as LanneTecApiClients
import app.auth.CurrentUserHolder
import app.cosmetics.UserManager
import app.files.AppUpdateState
import app.files.BatteryMonitor
import app.files.Logger
import app.settings.UserSettings
import app.base.BaseManager
import androidx.core.content.ContextCompat
import callbacks.ResultCallback
import com.amplitude.core.events.Identify
import com.unity3d.player.UnityPlayerActivity
import com.lannetec.app.api.data.appFeedback.FeedbackEntry
import com.lannetec.app.api.data.users.User
import com.lannetec.app.core.NativeAndroidLayerApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ReviewPromptManager : BaseManager(0) {
    const val TAG = "ReviewPromptManager"

    /**
     * Holds the Handler of the most recent delayed check, so that the next schedule can clear
     * anything still queued on it.
     */
    private var handler: Handler? = null

    /**
     * True from the moment a delay is posted until it fires, and while true it rejects further
     * schedule calls.
     */
    @JvmField
    var delayPending = false

    /**
     * Set when submitFeedback enqueues a request and cleared to null on every outcome, whether
     * success, error response or failure.
     */
    var pendingFeedbackCall: Call<FeedbackEntry>? = null

    @JvmStatic
    fun scheduleReviewPrompt() {
        Logger.info(TAG, "------------------------------------------")
        Logger.info(TAG, "Attempting to show the review prompt")
        if (CurrentUserHolder.user?.id == null) {
            Logger.warn(TAG, "Unable to show review prompt because the user is not logged in")
            return
        }
        if (delayPending) {
            Logger.warn(TAG, "Already waiting for the review prompt delay")
            return
        }
        // Drops all callbacks and messages still queued on the previous handler before a new one
        // replaces it.
        handler?.removeCallbacksAndMessages(null)
        Logger.info(TAG, "Delaying the review prompt by 10000 milliseconds")
        delayPending = true
        val delayHandler = Handler(Looper.getMainLooper())
        handler = delayHandler
        // The flag is cleared before checkEligibility runs, so a later schedule is accepted even
        // if that check returns early.
        delayHandler.postDelayed({ delayPending = false; checkEligibility() }, 10000)
    }

    /**
     * Loads the user fresh by id and passes them to checkPromptOpportunities.
     * PreviousFeedbackHandler also calls it directly, without the ten-second delay.
     */
    @JvmStatic
    fun checkEligibility() {
        val id = CurrentUserHolder.user?.id
        // An empty id counts as logged out here, whereas scheduleReviewPrompt rejects only a null
        // id.
        if (!id.isNullOrEmpty()) {
            UserManager.loadUser({ user ->
                if (user != null) {
                    checkPromptOpportunities(user)
                } else {
                    Log.e(TAG, "Unable to show review prompt because the user could not be loaded", null)
                }
            }, id)
            return
        }
        Log.e(TAG, "Unable to show review prompt because the user is not logged in", null)
    }

    private fun checkPromptOpportunities(user: User) {
        Logger.info(TAG, "Checking prompt opportunities...")
        // Once the stored flag is true, the eligibility criteria are skipped on later runs and
        // only the analytics identity is refreshed.
        val alreadyEligible = UserSettings.getValue(false, "userIsEligibleForReviewPrompt") as Boolean
        if (!alreadyEligible) {
            val worldsVisited = UserSettings.getWorldsVisited()
            // The criteria are tried in order, and only the first one met is reported. For
            // example, 35 worlds and 5 hours are reported as "worldsVisited".
            if (worldsVisited >= 30) {
                Logger.info(TAG, "Now Eligible! User has visited 30 worlds")
                AmplitudeWrapper.trackEvent(48, mapOf(AmplitudeWrapper.EventProperty.REVIEWELIGIBILITYCRITERIA to "worldsVisited"))
                AmplitudeWrapper.setUserProperty(8, true)
                UserSettings.setValue("userIsEligibleForReviewPrompt", true, false)
            } else if (UserSettings.getHoursInClient() >= 3.0f) {
                Logger.info(TAG, "Now Eligible! User has spent 3 hours in client")
                AmplitudeWrapper.trackEvent(48, mapOf(AmplitudeWrapper.EventProperty.REVIEWELIGIBILITYCRITERIA to "hoursInClient"))
                AmplitudeWrapper.setUserProperty(8, true)
                UserSettings.setValue("userIsEligibleForReviewPrompt", true, false)
            } else {
                // A null result is treated like false, so it blocks eligibility.
                if (user.isReturningToMobileFromNonMobilePlatform() != true) {
                    Logger.warn(TAG, "User is not yet eligible for the review prompt because one or more conditions were not met:")
                    Logger.warn(TAG, "- User has only visited " + UserSettings.getWorldsVisited() + " worlds")
                    Logger.warn(TAG, "- User has only spent " + UserSettings.getHoursInClient() + " hours in client")
                    Logger.warn(TAG, "- User is returning to mobile from a non-mobile platform: " + user.isReturningToMobileFromNonMobilePlatform())
                    val identify = Identify()
                    identify.set("mobileReviewEligible", false)
                    // When the Amplitude instance is null, the identify call is skipped without
                    // error.
                    AmplitudeWrapper.amplitude?.let { it.identify(identify) }
                    Logger.warn(TAG, "User is not eligible for the review prompt because they did not pass all 'prompt opportunities' conditions")
                    return
                }
                Logger.info(TAG, "Now Eligible! User is returning to native from a non-mobile platform")
                AmplitudeWrapper.trackEvent(48, mapOf(AmplitudeWrapper.EventProperty.REVIEWELIGIBILITYCRITERIA to "returningToMobileFromNonMobilePlatform"))
                AmplitudeWrapper.setUserProperty(8, true)
                UserSettings.setValue("userIsEligibleForReviewPrompt", true, false)
            }
        } else {
            Logger.info(TAG, "User is already eligible for the review prompt")
            val identify = Identify()
            identify.set("mobileReviewEligible", true)
            AmplitudeWrapper.amplitude?.let { it.identify(identify) }
        }

        // From here on, each gate returns at its first failure, so later gates are never checked
        // or logged.
        Logger.info(TAG, "Checking against 'never prompt' conditions...")
        if (AppUpdateState.updateAvailable) {
            Logger.warn(TAG, "An app update is available on the Play Store")
            return
        }

        val codename = Build.VERSION.CODENAME
        val sdkInt = Build.VERSION.SDK_INT
        val buildId = Build.ID
        val display = Build.DISPLAY
        Logger.info(TAG, "OS Version: $codename, $sdkInt, $buildId, $display")
        // Only a codename of "REL" counts as a release. A build ID starting with "BP" or a display
        // string containing "beta" in any letter case still counts as non-release.
        if (codename != "REL" || buildId.startsWith("BP") || display.contains("beta", ignoreCase = true)) {
            Logger.warn(TAG, "Device is running a non-release or beta version of Android")
            return
        }

        val batteryLevel = BatteryMonitor.batteryLevel
        // An unknown (null) battery level does not block the prompt, and the limit is exclusive:
        // 19.5 blocks while 20.0 passes.
        if (batteryLevel != null && batteryLevel < 20.0f) {
            Logger.warn(TAG, "Device battery is below 20%")
            return
        }

        val connectivityManager = NativeAndroidLayerApplication.instance.context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // With no active network, or no capabilities reported for it, the check stops here.
        if (networkCapabilities == null) {
            Logger.info("NetworkMonitor", "No network capabilities found")
            Logger.warn(TAG, "Device has no network capabilities")
            return
        }
        val wifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        val cellular = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        val ethernet = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        val vpn = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        val bluetooth = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        // Only the first matching transport is logged, in the order WiFi, cellular, Ethernet, VPN,
        // Bluetooth, even if several are present.
        if (wifi) {
            Logger.info("NetworkMonitor", "Connected to WiFi")
        } else if (cellular) {
            Logger.info("NetworkMonitor", "Connected to Cellular")
        } else if (ethernet) {
            Logger.info("NetworkMonitor", "Connected to Ethernet")
        } else if (vpn) {
            Logger.info("NetworkMonitor", "Connected to VPN")
        } else if (bluetooth) {
            Logger.info("NetworkMonitor", "Connected to Bluetooth")
        } else {
            Log.w("NetworkMonitor", "Unknown connection type", null)
        }
        // Capabilities that name none of these five transports count as having no network.
        if (!(wifi || cellular || ethernet || vpn || bluetooth)) {
            Logger.warn(TAG, "Device has no network capabilities")
            return
        }

        val audioManager = NativeAndroidLayerApplication.instance.context.getSystemService(AudioManager::class.java)
        // If no AudioManager is available, the call check is skipped rather than blocking the
        // prompt.
        if (audioManager != null) {
            val inCall = audioManager.mode == AudioManager.MODE_IN_CALL
            val inCommunication = audioManager.mode == AudioManager.MODE_IN_COMMUNICATION
            audioManager.isMusicActive
            Logger.info("AppManager", "inCall=$inCall, inCommunication=$inCommunication")
            if (inCall || inCommunication) {
                Logger.warn(TAG, "User is currently in a call or listening to music")
                return
            }
        }

        // An exact string comparison, so only a stored value of precisely "en" passes.
        if (UserSettings.getLanguage() != "en") {
            Logger.warn(TAG, "Language is not set to English")
            return
        }
        // The prompt requires the RECORD_AUDIO runtime permission to be granted.
        if (ContextCompat.checkSelfPermission(NativeAndroidLayerApplication.instance.context, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            Logger.warn(TAG, "User has not accepted microphone permissions")
            return
        }
        // The health fetch starts only when the user is not online and the Unity client is not
        // ready, since either one counts as active use.
        if (!user.isUserOnline() && !UnityPlayerActivity.clientReady) {
            // The prompt is only shown once the API health indicator reports no incidents
            HealthApiClient.healthApi.getStatus().enqueue(ResultCallback(ReviewPromptHealthCheck))
        } else {
            Logger.warn(TAG, "User is currently active in the client")
        }
    }

    /**
     * The feedback must not be null, because a null value throws a NullPointerException before any
     * request is created.
     */
    fun submitFeedback(feedback: FeedbackEntry?, callback: (Boolean) -> Unit): Call<FeedbackEntry>? {
        val api = LanneTecApiClients.feedbackApi.postFeedback(feedback!!)
        registerCall(api)
        pendingFeedbackCall = api
        api.enqueue(object : Callback<FeedbackEntry> {
            // Called when no HTTP response arrives, for example on an I/O error, so the callback
            // gets false.
            override fun onFailure(call: Call<FeedbackEntry>, t: Throwable) {
                Log.e(TAG, "Failed to submit feedback: " + t.message, t)
                pendingFeedbackCall = null
                callback(false)
            }

            override fun onResponse(call: Call<FeedbackEntry>, response: Response<FeedbackEntry>) {
                // A non-2xx response also arrives in onResponse, so the status is checked here.
                if (response.isSuccessful) {
                    Logger.info(TAG, "Feedback submitted successfully")
                    pendingFeedbackCall = null
                    callback(true)
                    return
                }
                Log.e(TAG, "Failed to submit feedback: " + response.errorBody(), null)
                // On every path the field is cleared before the callback runs, so the callback
                // never sees this call still pending.
                pendingFeedbackCall = null
                callback(false)
            }
        })
        // Returns the field rather than the local call, which is null if a result has already
        // arrived and cleared it.
        return pendingFeedbackCall
    }
}
