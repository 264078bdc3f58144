/*
 * Runs one client launch at a time. launchClient checks and stores a request, then asks for
 * microphone permission (and storage permission below Android 13) and hands the result to
 * LoadingFragmentCallback, which shows the loading screen. travel() goes ahead only when the
 * client is loaded, the loading screen is ready, a request is pending and the client is up to
 * date. Depending on the request, travel then waits for an avatar choice, checks instance capacity
 * through fetchInstance, or calls launchIntoWorld. launchIntoWorld sends the client on after a
 * one-second timer, records the visit and analytics, and calls reset. All launch state lives in
 * this object's mutable fields, and launchRequested blocks new launches until reset clears it.
 */
package app.clientlauncher

import analytics.AmplitudeWrapper
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast
import app.api.ApiClients
import app.auth.CurrentUserHolder
import app.callbacks2.SystemServiceLocator
import app.files.Logger
import app.files.PermissionManager
import app.files.showConfirmationDialog
import app.settings.UserSettings
import app.ui.loading.ProgressUpdater
import com.unity3d.player.UnityPlayer
import com.unity3d.player.UnityPlayerActivity
import com.lannetec.app.R
import com.lannetec.app.api.data.instances.Instance
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.loading.LoadingFragment
import app.base.BaseManager
import navigation.Navigator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tasks.ActivityRunnable
import java.util.Timer
import java.util.TimerTask

/**
 * Holds every field of the pending launch. These fields are also read and written from the Timer
 * thread inside launchIntoWorld, not only from UI callbacks.
 */
object ClientLauncher : BaseManager(0) {
    private const val TAG = "ClientLauncher"

        // Singleton instance
        @JvmField
        val instance: ClientLauncher = this

        // Properties
        var launchRequested = false
        /**
         * Set outside this object; travel() refuses to proceed while it is false.
         */
        var clientLoaded = false
        /**
         * When true, both launchClient and travel() stop and show the update dialog instead.
         */
        var clientOutOfDate = false
        /**
         * Set by onLoadingFragmentReady and cleared by reset.
         */
        var loadingFragmentReady = false
        var launchType: ClientLaunchType? = null
        /**
         * Holds the destination, prefixed with the world id by launchClient when the id is missing
         * from it.
         */
        var location: String? = null
        var worldName: String? = null
        var worldId: String? = null
        var instanceId: String? = null
        var loadingFragment: LoadingFragment? = null
        /**
         * Computed in launchClient, passed to the loading screen as "requireAvatarChange", and
         * makes travel() show the avatar picker instead of launching.
         */
        var avatarChangeRequired = false
        /**
         * One-shot timer created by launchIntoWorld and cancelled in reset.
         */
        var travelTimer: Timer? = null

        /**
         * Checks run in order: build support, a duplicate request, then an out-of-date client.
         * Each failed check returns before any state is stored, so a rejected call leaves the
         * pending launch untouched.
         */
        fun launchClient(launchType: ClientLaunchType, location: String? = null, worldName: String? = null, worldId: String? = null, instanceId: String? = null) {
            // Check if game client is enabled in this build
            if (!UnityPlayerActivity.clientEnabled) {
                Log.w(TAG, "This build does not include the game client")
                SystemServiceLocator.showToast(
                    NativeAndroidLayerApplication.instance.mainActivity,
                    R.string.file_upload_not_supported,
                    Toast.LENGTH_SHORT,
                    NativeAndroidLayerApplication.instance.mainActivity
                )
                return
            }

            // Ignore repeated launch requests
            if (launchRequested) {
                Log.w(TAG, "User is already launching the client, aborting")
                return
            }

            // Check if the client is out of date
            if (clientOutOfDate) {
                Log.w(TAG, "Client is out of date, aborting")
                showUpdateRequiredDialog()
                return
            }

            Logger.log(TAG, "Launching client --------------------------")

            // Join the world automatically after login
            UserSettings.putValue("autoJoinWorldAfterLogin", true, false)

            // Initialize travel location, prefixing the world id when the location lacks it
            this.location = if (worldId != null && location != null && !location.contains(worldId)) {
                "$worldId:$location"
            } else {
                // Example: worldId "w1" and location "55" become "w1:55". A location that already
                // contains "w1" is kept as is, and a null worldId or location leaves location
                // unchanged.
                location
            }

            // If the client is already running, load location now
            if (UnityPlayerActivity.clientReady && UnityPlayerActivity.clientShown && this.location != null) {
                // This path sends the client straight to the location and clears it without
                // setting launchRequested, so no loading screen or permission request follows.
                Logger.log(TAG, "Client is already running, launching client to location: ${this.location}")
                UnityPlayerActivity.launchClient(this.location)
                this.location = null
                return
            }

            // Store launch request parameters
            launchRequested = true
            // These are stored only after all checks pass. Fields for arguments left null stay
            // null.
            this.launchType = launchType
            this.worldName = worldName
            this.worldId = worldId
            this.instanceId = instanceId

            // Check if avatar change is required for mobile worlds
            val currentUser = CurrentUserHolder.getCurrentUser()
            // True only when the current user's avatar equals this one fixed id; a null user gives
            // false.
            val isDefaultAvatar = currentUser?.currentAvatar == "avtr_c38a1615-5bf5-42b4-84eb-a8b6c37cbd11"
            // The "as String" cast throws if the stored value is null or not a String.
            val lastWorldVisited = UserSettings.getValue("", "lastWorldVisitedOnMobileAndroid") as String

            // Track if the player needs to select an avatar
            avatarChangeRequired = isDefaultAvatar && lastWorldVisited.isEmpty()

            // Create callback to show loading screen when permissions are granted
            val onLoadingFragmentReady = LoadingFragmentCallback.instance

            // Request required permissions
            PermissionManager.requestPermission(
                PermissionManager.IMPORTANCE_RATIONALE,
                { hasCorePermission ->
                    if (hasCorePermission) {
                        // Android 13 and up skips READ_EXTERNAL_STORAGE. Below that, the second
                        // request's result is routed through ForwardCallback id 0 back into the
                        // same LoadingFragmentCallback. A denied core permission calls it with
                        // false, which resets the launch.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // Launch loading fragment immediately on api 33 and up
                            onLoadingFragmentReady(true)
                        } else {
                            // Need to also request read_external_storage permission on older versions
                            PermissionManager.requestPermission(
                                PermissionManager.IMPORTANCE_RATIONALE,
                                ForwardCallback(0, onLoadingFragmentReady),
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        }
                    } else {
                        // Don't show loading fragment without core permissions
                        onLoadingFragmentReady(false)
                    }
                },
                Manifest.permission.RECORD_AUDIO)
        }

        /** Join or create from a list: [type] is the ClientLaunchType code. */
        fun launchClient(location: String?, worldName: String?, type: Int, worldId: String?, instanceId: String?) =
            launchClient(ClientLaunchType.of(type), location, worldName, worldId, instanceId)

        /**
         * Same as launchClient with instanceId left null.
         */
        fun launchClientWithDefaults(type: Int, location: String?, worldName: String?, worldId: String?) =
            launchClient(ClientLaunchType.of(type), location, worldName, worldId)

        /**
         * Shows a dialog whose positive action opens the app's store page; no negative action is
         * passed here.
         */
        fun showUpdateRequiredDialog() {
            val activity = NativeAndroidLayerApplication.instance.mainActivity

            showConfirmationDialog(
                titleText = activity.getString(R.string.general_appUpdate_title),
                messageText = activity.getString(R.string.general_appUpdate_body),
                positiveText = activity.getString(R.string.general_appUpdate_ctaPlayStore),
                negativeText = activity.getString(R.string.client_update_required_cancel_btn),
                positiveAction = {
                    val packageName = activity.packageName
                    try {
                        // Tries the market: scheme first and falls back to the web store address
                        // when no activity can handle it.
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                    } catch (ignored: ActivityNotFoundException) {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                    }
                }
            )
        }

        /**
         * Reached from travel() or from InstanceCapacityCallback once capacity allows. The loading
         * screen's progress update is posted to its activity's UI thread. The actual travel runs
         * on the Timer thread after 1000 ms.
         */
        fun launchIntoWorld() {
            // Update travel animation
            val fragment = loadingFragment
            if (fragment != null) {
                fragment.activity?.runOnUiThread(
                    ProgressUpdater(fragment, 1f, true, 1000L)
                )
            }

            // Kick off travel into world
            travelTimer = Timer()
            // TimerTask.run executes on the Timer's own background thread, so any UI work inside
            // is posted with runOnUiThread.
            travelTimer?.schedule(object : TimerTask() {
                override fun run() {
                    // Perform the travel

                    // Launch into the client home world
                    if (launchType == ClientLaunchType.PLAY) {
                        // PLAY ignores location. If the client is not ready, only a toast is
                        // shown, but the code below still stores the visit, tracks the event and
                        // resets, so the request ends either way.
                        Logger.log(TAG, "Launching client into the home world")

                        if (UnityPlayerActivity.clientReady) {
                            Log.i("UnityPlayerActivity", "Launching client into home")
                            UnityPlayer.UnitySendMessage("NativeLayerManager", "LaunchClientIntoHome", "")
                            UnityPlayerActivity.mainActivity.runOnUiThread(
                                ActivityRunnable(6, UnityPlayerActivity.mainActivity))
                            UnityPlayerActivity.mainActivity.showClient()
                        } else {
                            UnityPlayerActivity.mainActivity.runOnUiThread {
                                Toast.makeText(
                                    UnityPlayerActivity.mainActivity,
                                    "Skyloft is still loading. Please try again in a few seconds...",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    } else if (location != null) {
                        // Any other launch type needs a location; without one, the error is logged
                        // and tracking and reset still run.
                        Logger.log(TAG, "Launching client into location: $location")
                        UnityPlayerActivity.launchClient(location)
                    } else {
                        Log.e(TAG, "Invalid location, aborting travel")
                    }

                    // Store last world visited
                    UserSettings.putValue("lastWorldVisitedOnMobileAndroid", worldId ?: "", false)

                    // Track launch in Amplitude
                    Logger.log(TAG, "Tracking client launch in Amplitude")
                    // JOIN and CREATE report the page last shown by Navigator; QUICKJOIN and a
                    // null launch type fall to "Unknown".
                    val clientLaunchSource = when (launchType) {
                        ClientLaunchType.JOIN -> Navigator.lastPageName
                        ClientLaunchType.CREATE -> Navigator.lastPageName
                        ClientLaunchType.PLAY -> "PlayButton"
                        else -> "Unknown"
                    }

                    // filterValues drops null entries. For example, a PLAY launch with no world
                    // sends only the "play" type and the "PlayButton" source, and a null launch
                    // type drops the type entry.
                    AmplitudeWrapper.trackEvent(
                        1,
                        mapOf(
                            AmplitudeWrapper.EventProperty.CLIENTLAUNCHTYPE to when (launchType) {
                                ClientLaunchType.PLAY -> "play"
                                ClientLaunchType.JOIN -> "join"
                                ClientLaunchType.QUICKJOIN -> "quickjoin"
                                ClientLaunchType.CREATE -> "create"
                                else -> null
                            },
                            AmplitudeWrapper.EventProperty.CLIENTLAUNCHSOURCE to clientLaunchSource,
                            AmplitudeWrapper.EventProperty.WORLDID to worldId,
                            AmplitudeWrapper.EventProperty.WORLDNAME to worldName,
                            AmplitudeWrapper.EventProperty.INSTANCEID to instanceId,
                        ).filterValues { it != null }.toMap()
                    )

                    // Clean up
                    reset()
                }
            }, 1000L)
        }

        /**
         * Ends the current request from every outcome: success, denied permission, full instance
         * or a finished travel task. When called from inside the timer task, cancelling the timer
         * only stops further runs after this one.
         */
        fun reset() {
            Logger.log(TAG, "Cleaning up")

            // Detach the loading fragment from the launcher
            loadingFragment?.loadingController = null

            // Hide the loading fragment
            loadingFragment?.let { fragment ->
                if (!fragment.isStateSaved) {
                    // dismiss() commits a fragment transaction, which throws once the fragment's
                    // state is saved. In that case the state-loss variant is used instead.
                    fragment.dismiss()
                } else {
                    fragment.dismissAllowingStateLoss()
                }

                loadingFragment = null
            }

            // Clear launch state
            launchRequested = false
            // clientLoaded and clientOutOfDate are not cleared here and carry over to the next
            // request.
            loadingFragmentReady = false
            launchType = null
            location = null
            worldName = null
            worldId = null
            instanceId = null
            avatarChangeRequired = false

            // Cancel travel timer
            travelTimer?.cancel()
            travelTimer = null
        }

    /**
     * isFull is userCount >= capacity. For example, 16/16 is full and 15/16 is not.
     */
    data class InstanceCapacity(
        val userCount: Int,
        val capacity: Int,
        val isFull: Boolean
    )

    /**
     * May be called several times; each call rechecks all four conditions and logs every one that
     * fails. Only a call that passes them all moves the launch forward.
     */
    fun travel() {
        Logger.log(TAG, "Attempting to travel")

        // If the client or loading fragment is not ready, then abort travel
        if (!clientLoaded || !loadingFragmentReady || !launchRequested || clientOutOfDate) {
            Logger.log(TAG, "Not ready to travel because:")
            if (!clientLoaded) Logger.log(TAG, "- Client has not loaded")
            if (!loadingFragmentReady) Logger.log(TAG, "- Loading fragment is not ready")
            if (!launchRequested) Logger.log(TAG, "- User has not initiated the client launch")
            if (clientOutOfDate) {
                Logger.log(TAG, "- Client is out of date")
                showUpdateRequiredDialog()
            }
            return
        }

        // Update travel animation
        val fragment = loadingFragment
        if (fragment != null) {
            fragment.activity?.runOnUiThread(
                ProgressUpdater(fragment, 0.25f, true, 500L)
            )
        }

        // We're ready to travel!
        Logger.log(TAG, "Ready to travel!")

        /**
         * Hides the spinner and shows the picker's button and thumbnail, then returns with
         * launchRequested still set. Nothing in this method resumes the launch. If the spinner is
         * missing, the picker is not shown either.
         */
        if (avatarChangeRequired) {
            // Avatar change is required, so wait until the user selects an avatar to continue
            Logger.log(TAG, "Avatar change required, waiting for user to select an avatar")
            val spinner = loadingFragment?.binding?.firstSpinner
            if (spinner != null) {
                spinner.visibility = View.GONE
                val avatarPickerCard = loadingFragment?.avatarPicker
                avatarPickerCard?.let { card ->
                    val binding = card.binding
                    if (binding != null) {
                        Logger.log(card.logTag, "Showing select button")
                        binding.actionButton.visibility = View.VISIBLE
                        binding.thumbnailImage.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            // Only JOIN launches with a location check capacity first; PLAY, CREATE and QUICKJOIN
            // go straight to launchIntoWorld.
            if (launchType == ClientLaunchType.JOIN && location != null) {
                // Check instance capacity before launching
                fetchInstance(InstanceCapacityCallback.instance, location!!)
            } else {
                launchIntoWorld()
            }
        }
    }

    /**
     * Uses the full location string, such as "w1:55", as the instance id. The call is passed to
     * trackRequest before it is enqueued and is returned to the caller.
     */
    fun fetchInstance(callback: (InstanceCapacity?) -> Unit, location: String): Call<Instance> {
        val instance = ApiClients.instancesApi.getInstanceById(location)
        trackRequest(instance)
        instance.enqueue(InstanceFetchCallback(callback))
        return instance
    }

    /**
     * Marks the loading screen ready and retries travel(). If another condition is still unmet, a
     * later travel() call is needed.
     */
    fun onLoadingFragmentReady() {
        Logger.log(TAG, "Loading fragment is ready")
        loadingFragmentReady = true
        travel()
    }

    /**
     * Turns a Retrofit result into InstanceCapacity, or null on an HTTP error, an empty body or a
     * failed request, so the callback sees a single nullable value.
     */
    private class InstanceFetchCallback(
        private val callback: (InstanceCapacity?) -> Unit
    ) : Callback<Instance> {

        override fun onResponse(call: Call<Instance>, response: Response<Instance>) {
            // Uses the raw OkHttp response's success flag, meaning a 2xx status.
            if (response.raw().isSuccessful) {
                val instance = response.body()
                if (instance != null) {
                    Logger.log(TAG, "Instance data: ${instance.userCount}/${instance.capacity}")
                    // Example: 12 users with capacity 12 gives isFull = true.
                    val isFull = instance.userCount >= instance.capacity
                    callback(
                        InstanceCapacity(
                            instance.userCount,
                            instance.capacity,
                            isFull
                        )
                    )
                } else {
                    val msg = "Unable to determine instance capacity because of an error: " +
                              "instance data is null"
                    Log.e(TAG, msg)
                    callback(null)
                }
            } else {
                val msg = "Unable to determine instance capacity because of an error: " +
                          response.raw().message
                Log.e(TAG, msg)
                callback(null)
            }
        }

        /**
         * Network or parsing failures also report null, so the launch continues without a capacity
         * check.
         */
        override fun onFailure(call: Call<Instance>, t: Throwable) {
            Logger.logError("Unable to determine instance capacity because of an error: ", t.message, "message", TAG, t)
            callback(null)
        }
    }

    /**
     * A null capacity still launches, a full instance shows a toast and resets the request, and
     * any other result launches.
     */
    private class InstanceCapacityCallback : (InstanceCapacity?) -> Unit {
        override fun invoke(instanceCapacity: InstanceCapacity?) {
            if (instanceCapacity == null) {
                // Capacity could not be determined, so launch into world anyway
                launchIntoWorld()
            } else {
                if (instanceCapacity.isFull) {
                    // Notify the user that the instance is full and cancel the launch
                    SystemServiceLocator.showToast(
                        NativeAndroidLayerApplication.instance.mainActivity,
                        R.string.instance_full_message,
                        Toast.LENGTH_SHORT,
                        NativeAndroidLayerApplication.instance.mainActivity
                    )
                    reset()
                } else {
                    Logger.log(TAG, "Instance is not full")
                    launchIntoWorld()
                }
            }
        }

        companion object {
            /**
             * One shared instance is passed to every fetchInstance call from travel().
             */
            val instance: InstanceCapacityCallback = InstanceCapacityCallback()
        }
    }
}
