/*
 * Drives the device sign-in drawer from the view model's state. The observer resets the shared
 * widgets on every emission, then fills the label, texts and buttons for the current state.
 * Dismissing the drawer writes back into the same view model: it cancels `pendingCall` and leaves
 * the state at `Finished` or back at `Scanning`. A drawer opened with a "code" argument also
 * consumes `Navigator.pendingPage` on dismissal, unless `keepPendingCode` is set.
 */
package com.lannetec.app.ui.sections.deviceAuth

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.auth.CurrentUserHolder
import com.lannetec.app.R
import com.lannetec.app.databinding.FragmentDeviceAuthDrawerBinding
import com.lannetec.app.ui.baseClasses.AppBottomMenu
import app.helpers.formatAddress
import navigation.Navigator
import java.text.MessageFormat

/**
 * Bottom drawer for the device sign-in flow. With a "code" argument it fetches the
 * device's info, shows its location and platform for review and lets the user sign
 * the device in; the other states show a loading indicator or a message.
 */
class DeviceAuthDrawerFragment : AppBottomMenu<FragmentDeviceAuthDrawerBinding>("device_auth_drawer", true) {
    companion object {
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDeviceAuthDrawerBinding =
        FragmentDeviceAuthDrawerBinding::inflate

    // when set, dismissing the drawer doesn't open the pending page
    var keepPendingCode = false

    // with a code argument the drawer owns its view model, otherwise it shares the parent's
    private val viewModel: DeviceAuthViewModel by viewModels(ownerProducer = {
        if (arguments?.containsKey("code") == true) this
        else requireParentFragment()
    })

    /**
     * The deep-link fetch starts only while the view model is still in `Scanning`. A view
     * recreated over a view model that has already moved on (loading, review, a failure) does not
     * fetch again.
     */
    override fun onViewCreatedHook() {
        val deepLinkCode = arguments?.getString("code")
        if (deepLinkCode != null && viewModel.mutableState.value is DeviceAuthState.Scanning) {
            viewModel.fetchDeviceInfo(deepLinkCode)
        }

        // Each emission first hides the subtitle and second button and sets the spinner and review
        // container visibility. A state branch therefore only has to turn on what it uses, and
        // nothing is left over from the previous state.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            core.binding?.run {
                frameLayout.isVisible = state is DeviceAuthState.Loading || state is DeviceAuthState.Approving
                container.isVisible = state is DeviceAuthState.Review
                subtitleView.isVisible = false
                secondButton.isVisible = false

                when (state) {
                    is DeviceAuthState.Scanning, is DeviceAuthState.Finished -> dismissSafely()
                    is DeviceAuthState.Loading, is DeviceAuthState.Approving -> {
                        labelView.text = getString(R.string.device_auth_loading)
                        setPrimaryButton(getString(R.string.general_cancel)) { dismissSafely() }
                    }

                    is DeviceAuthState.Review -> {
                        labelView.text = getString(R.string.device_auth_review_title)
                        // The current user's display name fills the pattern's {0} argument, or the
                        // empty string when there is no user. `MessageFormat` treats single quotes
                        // as escapes, so apostrophes in this resource must be doubled.
                        noteView.text = MessageFormat.format(
                            getString(R.string.device_auth_review_note),
                            CurrentUserHolder.currentUser?.displayName ?: ""
                        )

                        val geo = state.info.geolocation
                        // When the device info carries no geolocation, the address line falls back
                        // to the placeholder string.
                        valueView.text = geo?.let { formatAddress(it.city, it.region, it.regionCode, it.country) }
                            ?: getString(R.string.geolocation_empty)

                        // Matching uses the lowercased platform, but the fallback shows it as
                        // received. "StandaloneWindows" becomes "standalonewindows" and shows
                        // "Windows", while "Linux" matches nothing and is shown as "Linux". Null
                        // and "" both get the unknown label.
                        titleView.text = when (state.info.platform?.lowercase()) {
                            null -> getString(R.string.device_auth_platform_unknown)
                            "" -> getString(R.string.device_auth_platform_unknown)
                            "android" -> "Android"
                            "ios" -> "iOS"
                            "standalonewindows" -> "Windows"
                            else -> state.info.platform
                        }

                        setPrimaryButton(getString(R.string.device_auth_sign_in_button)) { showReviewApprove() }
                        setSecondaryButton(getString(R.string.general_cancel)) { dismissSafely() }
                    }

                    is DeviceAuthState.Approved -> {
                        showMessage(
                            R.string.device_auth_success_title,
                            getString(R.string.device_auth_success_body)
                        )
                    }

                    is DeviceAuthState.Failed -> {
                        when (state.reason) {
                            DeviceAuthState.Reason.EXPIRED -> showMessage(
                                R.string.device_auth_expired_title, getString(R.string.device_auth_expired_body),
                            )

                            DeviceAuthState.Reason.ALREADY_APPROVED -> showMessage(
                                R.string.device_auth_invalid_title, getString(R.string.device_auth_invalid_body),
                            )

                            // A 401 shows no message and only logs before closing. `onDismiss`
                            // then treats this reason as terminal and moves the flow to
                            // `Finished`.
                            DeviceAuthState.Reason.UNAUTHORIZED -> {
                                Log.w(getScreenName(), "Device auth returned 401")
                                dismissSafely()
                            }

                            // Network and unknown failures share one message; the detail only goes
                            // to the log.
                            DeviceAuthState.Reason.NETWORK, DeviceAuthState.Reason.UNKNOWN -> {
                                Log.w(getScreenName(), "Device auth failed: ${state.message}")
                                showMessage(
                                    R.string.device_auth_error_title,
                                    getString(R.string.device_auth_wrong_body),
                                )
                            }
                        }
                    }

                    is DeviceAuthState.CameraUnavailable -> {
                        // This order matters: `showMessage` installs a Close primary button, and
                        // the calls after it replace that button with Open settings and add
                        // Cancel.
                        if (state.permissionDenied) {
                            showMessage(
                                R.string.device_auth_camera_permission_title,
                                getString(R.string.device_auth_camera_permission_body),
                            )
                            setPrimaryButton(getString(R.string.general_open_settings)) { openAppSettings() }
                            setSecondaryButton(getString(R.string.general_cancel)) { dismissSafely() }
                        } else {
                            // Without a camera at all, only the message and its Close button are
                            // shown.
                            showMessage(
                                R.string.device_auth_no_camera_title,
                                getString(R.string.device_auth_no_camera_body),
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * Dropping the click listeners keeps the lambdas, which capture this fragment, from staying
     * attached to views after the view is destroyed.
     */
    override fun onDestroyViewHook() {
        core.binding?.run {
            firstButton.setOnClickListener(null)
            secondButton.setOnClickListener(null)
        }
    }

    /**
     * Any exception thrown by `dismiss()`, such as when the fragment is no longer attached, is
     * logged instead of propagated. Callers in click handlers and the observer can therefore call
     * it at any time.
     */
    private fun dismissSafely() {
        runCatching { dismiss() }.onFailure {
            Log.w(getScreenName(), "Dismissed a drawer that was already detached")
        }
    }

    // Sets the primary button's label and click handler.
    private fun setPrimaryButton(label: String, onClick: () -> Unit) {
        core.binding?.firstButton?.text = label
        core.binding?.firstButton?.setOnClickListener { onClick() }
    }

    /**
     * The secondary button must be made visible here because the observer hides it on every state
     * change.
     */
    private fun setSecondaryButton(label: String, onClick: () -> Unit) {
        core.binding?.secondButton?.isVisible = true
        core.binding?.secondButton?.text = label
        core.binding?.secondButton?.setOnClickListener { onClick() }
    }

    /**
     * Does nothing once the binding is gone. It always resets the primary button to Close, so a
     * caller wanting a different primary button must set it after this call.
     */
    private fun showMessage(@StringRes title: Int, message: String) {
        val holder = core.binding ?: return
        holder.labelView.text = getString(title)
        holder.subtitleView.isVisible = true
        holder.subtitleView.text = message
        setPrimaryButton(getString(R.string.general_close)) { dismissSafely() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // unless already finished, cancel any outstanding call; terminal states
        // finish the flow, anything else goes back to scanning
        val state = viewModel.mutableState.value
        // `Finished` is left untouched, so a dismissal triggered by reaching `Finished` does not
        // rewrite the state.
        when {
            state is DeviceAuthState.Finished -> Unit

            // Approved, camera unavailable and the 401 failure end the flow. The outstanding call
            // is cancelled and the state becomes `Finished`, so the next scan starts from a closed
            // flow.
            state is DeviceAuthState.Approved || state is DeviceAuthState.CameraUnavailable ||
                (state is DeviceAuthState.Failed && state.reason == DeviceAuthState.Reason.UNAUTHORIZED) -> {
                viewModel.pendingCall?.cancel()
                viewModel.pendingCall = null
                viewModel.mutableState.value = DeviceAuthState.Finished
            }

            else -> {
                // Every other state, including loading, review and the expired or network
                // failures, returns to `Scanning`. `lastCode` is cleared so the flow starts over
                // with no remembered code.
                viewModel.pendingCall?.cancel()
                viewModel.pendingCall = null
                viewModel.lastCode = null
                viewModel.mutableState.value = DeviceAuthState.Scanning
            }
        }

        // Only drawers opened with a code argument and without `keepPendingCode` open the pending
        // page. `pendingPage` is nulled before opening, so one dismissal consumes it once.
        if (!keepPendingCode && (arguments?.containsKey("code") == true)) {
            val pending = Navigator.pendingPage
            if (pending != null) {
                Navigator.pendingPage = null
                Navigator.openWorldDetails(pending, true)
            }
        }
    }

    private fun showReviewApprove() {
        viewModel.approve()
    }

    /**
     * Opens the system details screen for this app's own package, built from a "package:" URI. If
     * no activity can start, the failure is logged and the drawer stays as it is.
     */
    private fun openAppSettings() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", requireContext().packageName, null)
        )
        runCatching { startActivity(intent) }
            .onFailure { Log.e(getScreenName(), "Failed to open app settings: ${it.message}") }
    }
}
