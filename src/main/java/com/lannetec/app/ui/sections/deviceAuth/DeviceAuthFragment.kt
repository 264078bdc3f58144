package com.lannetec.app.ui.sections.deviceAuth

import android.Manifest
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.databinding.CameraPreviewBinding
import com.lannetec.app.ui.baseClasses.AppFragment
import navigation.Navigator
import app.files.MainThreadRunner
import app.files.PermissionManager
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * QR code scanner screen for device authentication.
 *
 * Drives the camera from the [DeviceAuthState] of [DeviceAuthViewModel]: keeps the screen on
 * while scanning, requests the camera permission, reports a missing camera or a denied
 * permission to the view model, and shows the info drawer in the other states.
 */
class DeviceAuthFragment : AppFragment<CameraPreviewBinding>() {
    companion object

    /**
     * A non-null provider means the camera is bound. startCamera returns early while it is set,
     * and it is cleared only when the view is destroyed.
     */
    @JvmField
    var scanSession: ProcessCameraProvider? = null
    @JvmField
    var cameraController: ImageAnalysis? = null
    @JvmField
    var qrAnalyzer: QrCodeAnalyzer? = null
    var executor: ExecutorService? = null
    var hintTimer: Timer? = null
    var cameraPermissionRequested: Boolean = false
    var backHandled: Boolean = false
    /**
     * This is true from the start request until the provider arrives, so a second Scanning update
     * or resume cannot start the camera twice.
     */
    @JvmField
    var cameraStarting: Boolean = false

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CameraPreviewBinding

    init {
        // The binding's inflate method is looked up reflectively by its name.
        val method = CameraPreviewBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        bindingInflater = { inflater, parent, attachToParent ->
            method.invoke(null, inflater, parent, attachToParent) as CameraPreviewBinding
        }
    }

    val viewModel: DeviceAuthViewModel by viewModels()

    override fun onViewBound() {
        core.binding?.imageButton?.setOnClickListener { handleBackPress() }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            core.binding?.root?.setKeepScreenOn(state is DeviceAuthState.Scanning)
            if (state is DeviceAuthState.Scanning) {
                qrAnalyzer?.active = true
                if (!requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY))
                    viewModel.reportCameraUnavailable(permissionDenied = false)
                else if (hasCameraPermission())
                    startCamera()
                else if (cameraPermissionRequested)
                    viewModel.reportCameraUnavailable(permissionDenied = true)
                else {
                    // This is set before asking, so the permission prompt is shown at most once
                    // per fragment. If the permission is still missing later, a denial is reported
                    // instead of asking again.
                    cameraPermissionRequested = true
                    PermissionManager.requestPermission(PermissionManager.IMPORTANCE_OPTIONAL, { granted ->
                        MainThreadRunner.runOnMainThread {
                            if (granted)
                                startCamera()
                            else
                                viewModel.reportCameraUnavailable(permissionDenied = true)
                        }
                    }, Manifest.permission.CAMERA)
                }
            } else if (state is DeviceAuthState.Finished)
                handleBackPress()
            else {
                qrAnalyzer?.active = false
                // Any other state shows the info drawer unless it is already shown.
                val fm = childFragmentManager
                if (fm.findFragmentByTag("device_auth_drawer") == null) DeviceAuthDrawerFragment().show(fm, "device_auth_drawer")
            }
        }

        // Shows the unrecognized-code hint; it hides again 2 seconds after the last report.
        viewModel.countdown.observe(viewLifecycleOwner) { _ ->
            val binding = core.binding ?: return@observe
            binding.statusView.visibility = View.VISIBLE
            // Each report restarts the 2-second countdown. For example, reports at 0 s and 1.5 s
            // keep the hint visible until 3.5 s.
            hintTimer?.cancel()
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // This runs on the timer's thread. If the view is gone by then, binding is
                    // null and nothing happens.
                    MainThreadRunner.runOnMainThread { this@DeviceAuthFragment.core.binding?.statusView?.visibility = View.GONE }
                }
            }, 2000L)
            hintTimer = timer
        }
    }

    /** Leaves the screen once: goes home when the back stack is empty, otherwise navigates back. */
    fun handleBackPress() {
        // This runs at most once, even if a Finished state and a button tap both arrive.
        if (backHandled) return
        backHandled = true
        if (requireActivity().supportFragmentManager.backStackEntryCount == 0) {
            Navigator.openHome(2, false)
            return
        }
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /** Whether the camera permission is granted. */
    fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    override fun onDestroyViewHook() {
        hintTimer?.cancel()
        hintTimer = null
        cameraStarting = false
        // Frames are stopped before the camera is unbound, and the analyzer is cleared before its
        // executor is shut down.
        qrAnalyzer?.active = false
        cameraController?.clearAnalyzer()
        scanSession?.unbindAll()
        scanSession = null
        cameraController = null
        qrAnalyzer = null
        executor?.shutdown()
        executor = null
        viewModel.pendingCall?.cancel()
        viewModel.pendingCall = null
        core.binding?.imageButton?.setOnClickListener(null)
    }

    override fun onResumeHook() {
        val state = viewModel.state.value
        // The permission was granted outside the app, for example in settings. Clearing lastCode
        // lets the first code scanned afterwards through the repeat check.
        if (state is DeviceAuthState.CameraUnavailable && state.permissionDenied && hasCameraPermission()) {
            viewModel.pendingCall?.cancel()
            viewModel.pendingCall = null
            viewModel.lastCode = null
            viewModel.mutableState.value = DeviceAuthState.Scanning
        } else if (state is DeviceAuthState.Scanning) {
            // If the permission was revoked while paused after having been asked, a denial is
            // reported and the prompt is not shown again.
            if (hasCameraPermission()) startCamera()
            else if (cameraPermissionRequested) viewModel.reportCameraUnavailable(permissionDenied = true)
        }
    }

    /**
     * Gets the camera provider and binds the camera once it is ready.
     * Does nothing while a start is pending or a provider is already bound.
     */
    fun startCamera() {
        val binding = core.binding
        if (binding == null || !isAdded || cameraStarting || scanSession != null) { return }
        cameraStarting = true
        // The executor is kept across starts and recreated after onDestroyViewHook shuts it down.
        if (executor == null) executor = Executors.newSingleThreadExecutor()
        val exec = executor ?: return
        val context = requireActivity()
        val providerFuture = ProcessCameraProvider.getInstance(context)
        // The provider is handled on the main thread.
        providerFuture.addListener(CameraBindTask(this, binding, providerFuture, exec), ContextCompat.getMainExecutor(requireActivity()))
    }
}
