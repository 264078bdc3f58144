/*
 * Coordinates runtime permission requests for the main activity: requestPermission records one
 * pending PermissionRequest per permission, checks the current grant and the per-permission prompt
 * count kept in UserSettings, and then completes at once, shows an in-app dialog, or sends the
 * user toward the app settings. A caller asking for a permission that already has a pending
 * request is attached to that request, so every callback of one request receives the same result.
 * Permissions without a dedicated dialog fall through to requestFromSystem, which marks the
 * request as sent. Each completion goes through completeRequest, which removes the request from
 * pendingRequests before running its callbacks.
 */
package app.files

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.core.os.BuildCompat
import app.callbacks2.Analytics
import app.clientlauncher.ClientLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.settings.UserSettings
import analytics.ModalTracker
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.deviceAuth.CameraPermissionDrawerFragment
import com.lannetec.app.ui.sections.permissions.OptionalPermissionFragment
import com.lannetec.app.ui.sections.permissions.RequiredPermissionFragment

object PermissionManager {

    private const val TAG = "PermissionManager"

    /**
     * Groups all callers waiting on one permission; the constructor callback is the first entry,
     * and requestPermission appends more while the request stays pending.
     */
    class PermissionRequest(val permission: String, callback: (Boolean) -> Unit) {
        val callbacks = ArrayList<(Boolean) -> Unit>()
        /**
         * Set by requestFromSystem once the system prompt is asked for; while it is true,
         * cancelRequest leaves the request in place.
         */
        var requested: Boolean = false

        init {
            callbacks.add(callback)
        }
    }

    /**
     * Holds at most one entry per permission as long as entries are added through
     * requestPermission, since it joins an existing request instead of adding another; in the
     * shown code entries leave only through completeRequest.
     */
    @JvmField val pendingRequests = ArrayList<PermissionRequest>()

    /** 0x2 */
    const val IMPORTANCE_RATIONALE = 0x2

    /** 0x4 */
    const val IMPORTANCE_OPTIONAL = 0x4

    /**
     * Cancels a pending request that has not been sent to the system yet.
     * Its callbacks are invoked with status=false and the prompt count for the permission is increased.
     */
    fun cancelRequest(permission: String) {
        val request = findRequest(permission)

        // If the request has not yet been sent to the system, we don't need to wait for any responses, so
        // it's safe to immediately complete it.
        if (request != null && !request.requested) {
            // Callbacks see false before the count is raised; a higher count lets later optional
            // requests reach the branch that completes them with false without a dialog.
            this.completeRequest(request, false)
            this.incrementPromptCount(permission)
            Logger.info(TAG, "Permission request cancelled: $permission")
        }
    }

    fun requestPermission(importance: Int, callback: (Boolean) -> Unit, permission: String) {
        // Flags are bits of importance: for example 0x6 (IMPORTANCE_RATIONALE or
        // IMPORTANCE_OPTIONAL) gives a minimum of 1 and an optional request, while 0x4 alone gives
        // a minimum of 2.
        val minRationaleShownCount: Int = if (importance and IMPORTANCE_RATIONALE != 0) 1 else 2

        val isOptionalRequest: Boolean = importance and IMPORTANCE_OPTIONAL != 0

        // Check if there is already a request for this permission
        var request = this.findRequest(permission)
        // Returning here skips the launch check and the grant check, so the joined callback simply
        // waits for the outcome of the existing request.
        if (request != null) {
            // A request is already in progress, so queue up our callback on it
            Log.w(TAG, "Request for permission $permission is already in progress, queueing callback", null)
            request.callbacks.add(callback)
            return
        }

        // The client is launching, or about to launch, when a launch was requested or a world is set to be joined after login
        val launchingClient: Boolean = ClientLauncher.launchRequested || UserSettings.get(null, "autoJoinWorldAfterLogin") as String? != null
        // Required requests still go ahead while the client is launching; a dropped optional
        // request is never added to pendingRequests.
        if (launchingClient && isOptionalRequest) {
            // If the client is being launched, optional permission prompts are dropped without invoking the callback
            Log.w(TAG, "Client is launching, or about to launch, ignoring optional permission request: $permission", null)
            return
        }

        // Queue a permission request
        request = PermissionRequest(permission, callback)
        // Added before the grant check so that completeRequest, showPermissionDialog and
        // requestFromSystem all find it in the list.
        this.pendingRequests.add(request)

        val activity = NativeAndroidLayerApplication.getInstance().mainActivity

        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {

            // Permissions outside these four always count as 0, so they always take the
            // first-prompt branch below.
            val promptCount: Int = when (permission) {
                Manifest.permission.CAMERA -> UserSettings.get(0, "permission_prompt_count:" + Manifest.permission.CAMERA) as Int
                Manifest.permission.RECORD_AUDIO -> UserSettings.get(0, "permission_prompt_count:" + Manifest.permission.RECORD_AUDIO) as Int
                Manifest.permission.POST_NOTIFICATIONS -> UserSettings.get(0, "permission_prompt_count:" + Manifest.permission.POST_NOTIFICATIONS) as Int
                Manifest.permission.READ_EXTERNAL_STORAGE -> UserSettings.get(0, "permission_prompt_count:" + Manifest.permission.READ_EXTERNAL_STORAGE) as Int
                else -> 0
            }

            // False only for the notification permission before Android T
            val requestingNotificationPerms = !(!BuildCompat.isAtLeastT() && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission))

            val shouldShowRationale: Boolean = requestingNotificationPerms && when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 -> ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                Build.VERSION.SDK_INT == Build.VERSION_CODES.S -> ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                else -> ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
            }

            // First prompt always shows the dialog; afterwards the rationale is shown while under the minimum count,
            // or every time for required requests. Required requests without a rationale lead to the app settings.
            if (promptCount == 0) {
                this.showPermissionDialog(request, false)
                Logger.info(TAG, "First time asking for permission $permission")
            } else if (shouldShowRationale && promptCount < minRationaleShownCount || shouldShowRationale && !isOptionalRequest) {
                this.showPermissionDialog(request, false)
                Logger.info(TAG, "Showing rationale for permission $permission")
            } else if (isOptionalRequest) {
                this.completeRequest(request, false)
                Logger.info(TAG, "Permission is not granted: $permission")
            } else {
                // Reached by a required request after its first prompt when the system reports no
                // rationale; the dialog is told to open settings.
                this.showPermissionDialog(request, true)
                Logger.info(TAG, "Permission is required: $permission")
            }
        } else {
            // Permission is already granted
            this.completeRequest(request, true)
            Logger.info(TAG, "Permission already granted: $permission")
        }
    }

    /**
     * Linear scan that returns the first pending request for the permission, or null when none is
     * pending.
     */
    fun findRequest(permission: String): PermissionRequest? {

        for (request in this.pendingRequests) {
            if (request.permission == permission) {
                return request
            }
        }

        return null
    }

    fun openAppSettings() {
        try {
            val activity = NativeAndroidLayerApplication.getInstance().mainActivity

            val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package URI built from the activity's package name selects this app's details
            // screen; any failure to start it is logged and not rethrown.
            val data = Uri.fromParts("package", activity.packageName, null)
            settingsIntent.data = data

            activity.startActivity(settingsIntent)
            Logger.info(TAG, "Opened app settings")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to open app settings", e)
        }
    }

    /**
     * Asks the system for the permission on behalf of an existing pending request; without one it
     * only logs a warning.
     */
    fun requestFromSystem(permission: String) {
        val activity = NativeAndroidLayerApplication.getInstance().mainActivity

        val request = PermissionManager.findRequest(permission)
        if (request != null) {
            // The grant may have changed since the request was queued, for example while a dialog
            // was on screen, so it is checked again before prompting.
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                this.completeRequest(request, true)
                Logger.info(TAG, "Permission already granted: $permission")
                return
            }

            request.requested = true

            // The result arrives asynchronously under request code 2112; until then the request
            // stays in pendingRequests.
            ActivityCompat.requestPermissions(activity, arrayOf(permission), 2112)

            Logger.info(TAG, "Requesting permission $permission")
        } else {
            Log.w(TAG, "No request found for permission $permission", null)
        }
    }

    @JvmStatic
    fun completeRequest(request: PermissionRequest, status: Boolean) {
        // Removing first means a callback that calls requestPermission for the same permission
        // starts a new request instead of joining this finished one, whose callback list is being
        // iterated.
        this.pendingRequests.remove(request)
        for (callback in request.callbacks) {
            callback.invoke(status)
        }
    }

    /**
     * Builds the argument Bundle for the fragment that matches the permission; showAppSettings is
     * passed as shouldOpenSettings and, for microphone and storage, also picks the body text and
     * the accept button label.
     */
    fun showPermissionDialog(request: PermissionRequest, showAppSettings: Boolean) {

        val activity = NativeAndroidLayerApplication.getInstance().mainActivity

        // Create an instance of the dialog fragment and show it
        val dialogFragment: Fragment

        val args = Bundle()
        args.putString("permission", request.permission)
        args.putBoolean("shouldOpenSettings", showAppSettings)

        when (request.permission) {
            // Camera receives only the permission and shouldOpenSettings arguments, with no image,
            // title or button text.
            Manifest.permission.CAMERA -> dialogFragment = CameraPermissionDrawerFragment()
            Manifest.permission.RECORD_AUDIO -> {
                dialogFragment = RequiredPermissionFragment()

                args.putInt("image", R.drawable.ic_microphone_dark)
                args.putString("title", activity.getString(R.string.permission))
                args.putString("body", if (showAppSettings) activity.getString(R.string.microphone_rationale) else activity.getString(R.string.microphone_rationale_deny_again))
                args.putString("acceptButtonText", if (showAppSettings) activity.getString(R.string.edit_in_settings) else activity.getString(2131952413))

                ModalTracker.trackModal("microphone_permission")
            }
            Manifest.permission.POST_NOTIFICATIONS -> {
                dialogFragment = OptionalPermissionFragment()
                args.putInt("image", R.drawable.ic_push_dark)
                args.putString("title", activity.getString(R.string.nux_push_notification_permission_title))
                args.putString("body", activity.getString(R.string.nux_push_notification_permission_body))
                args.putString("acceptButtonText", activity.getString(R.string.nux_push_notification_permission_button))
                args.putString("declineButtonText", activity.getString(R.string.nux_push_notification_deny))

                ModalTracker.trackModal("push_notification_permission")
            }

            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                dialogFragment = RequiredPermissionFragment()

                args.putInt("image", R.drawable.ic_external_storage_dark)
                args.putString("title", activity.getString(R.string.permission))
                args.putString("body", if (showAppSettings) activity.getString(R.string.external_storage_rationale) else activity.getString(R.string.external_storage_rationale_deny_again))
                args.putString("acceptButtonText", if (showAppSettings) activity.getString(R.string.edit_in_settings) else activity.getString(2131952421))

                ModalTracker.trackModal("external_storage_permission")
            }

            else -> {
                // With no dialog for this permission, the request goes straight to the system
                // prompt and nothing is shown in-app.
                Log.e(TAG, "No dialog found for permission ${request.permission}", null)

                this.requestFromSystem(request.permission)
                return
            }
        }

        dialogFragment.arguments = args

        val inputMethodManager = NativeAndroidLayerApplication.getInstance().mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the soft keyboard for the currently focused view before the dialog appears.
        inputMethodManager.hideSoftInputFromWindow(Analytics.currentFocusView()?.windowToken, 0)

        // The contains check is needed because the request may be completed or cancelled during
        // the one-second delay, and completing it again would call its callbacks a second time.
        Handler(Looper.getMainLooper()).postDelayed({
            // A failure to show the dialog completes the still-pending request with false.
            try {
                (dialogFragment as DialogFragment).show(activity.supportFragmentManager.beginTransaction(), null)
            } catch (t: Throwable) {
                Logger.logError("Failed to show permission rationale: ", t.message, "message", "PermissionManager", null)
                if (pendingRequests.contains(request)) {
                    completeRequest(request, false)
                }
            }
        }, 1000L)
    }

    /**
     * Reads the stored count for one of the four known permissions and writes back that count plus
     * one, so 2 becomes 3; for any other permission newCount is 1 but nothing is stored.
     */
    fun incrementPromptCount(permission: String) {

        val currentCount: Int = when (permission) {
            Manifest.permission.CAMERA -> UserSettings.get(0, "permission_prompt_count:" + Manifest.permission.CAMERA) as Int
            Manifest.permission.RECORD_AUDIO -> UserSettings.get(0, "permission_prompt_count:" + Manifest.permission.RECORD_AUDIO) as Int
            Manifest.permission.POST_NOTIFICATIONS -> UserSettings.get(0, "permission_prompt_count:" + Manifest.permission.POST_NOTIFICATIONS) as Int
            Manifest.permission.READ_EXTERNAL_STORAGE -> UserSettings.get(0, "permission_prompt_count:" + Manifest.permission.READ_EXTERNAL_STORAGE) as Int
            else -> 0
        }

        val newCount = currentCount + 1

        when (permission) {
            Manifest.permission.CAMERA -> UserSettings.putValue("permission_prompt_count:" + Manifest.permission.CAMERA, newCount, false)
            Manifest.permission.RECORD_AUDIO -> UserSettings.putValue("permission_prompt_count:" + Manifest.permission.RECORD_AUDIO, newCount, false)
            Manifest.permission.POST_NOTIFICATIONS -> UserSettings.putValue("permission_prompt_count:" + Manifest.permission.POST_NOTIFICATIONS, newCount, false)
            Manifest.permission.READ_EXTERNAL_STORAGE -> UserSettings.putValue("permission_prompt_count:" + Manifest.permission.READ_EXTERNAL_STORAGE, newCount, false)
        }
    }
}
