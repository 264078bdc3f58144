/*
 * Shows a cancelable bottom sheet asking for camera permission, in a mode chosen by the
 * "shouldOpenSettings" argument. The mode picks the message, the positive button's label and the
 * flag passed to its OpenSettingsClickListener. Both button listeners are cleared with the view.
 * Dismissal cancels the camera request through PermissionManager unless permissionGranted is true.
 */
package com.lannetec.app.ui.sections.deviceAuth

import android.Manifest
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.clicks.MultiActionClickListener
import com.lannetec.app.R
import com.lannetec.app.databinding.FragmentCameraPermissionDrawerBinding
import com.lannetec.app.ui.baseClasses.AppBottomMenu
import listeners.OpenSettingsClickListener
import app.files.PermissionManager

class CameraPermissionDrawerFragment :
    AppBottomMenu<FragmentCameraPermissionDrawerBinding>(screenTag = "camera_permission", cancelable = true) {

    /**
     * The static method "inflate" is looked up once, when the fragment is constructed. If the
     * binding class lacks it, construction throws NoSuchMethodException.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCameraPermissionDrawerBinding =
        FragmentCameraPermissionDrawerBinding::class.java.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
        ).let { method ->
            { inflater, parent, attached ->
                method.invoke(null, inflater, parent, attached) as FragmentCameraPermissionDrawerBinding
            }
        }

    override fun onViewCreatedHook() {
        // No arguments or no such key both give false, so the sheet falls back to the plain allow
        // wording.
        val openSettings = arguments?.getBoolean("shouldOpenSettings") ?: false
        // A null binding means there is no view yet, so nothing is set up.
        core.binding?.let { binding ->
            binding.messageText.text = getString(if (openSettings) R.string.general_isRequiredToOpenCamera_open
            else R.string.general_isRequiredToOpenCamera)
            binding.positiveButton.apply {
                text = getString(if (openSettings) R.string.action_openSettings
                else R.string.action_allow)
                setOnClickListener(OpenSettingsClickListener(
                    this@CameraPermissionDrawerFragment,
                    openSettings
                ))
            }
            binding.negativeButton.setOnClickListener(MultiActionClickListener(
                10,
                this@CameraPermissionDrawerFragment
            ))
        }
    }

    /**
     * Detaching the listeners keeps the buttons from referring to this fragment once its view is
     * destroyed.
     */
    override fun onDestroyViewHook() {
        core.binding?.let {
            it.positiveButton.setOnClickListener(null)
            it.negativeButton.setOnClickListener(null)
        }
    }

    /**
     * Must be true before dismissal; otherwise onDismiss cancels the camera request.
     */
    var permissionGranted = false

    override fun onDismiss(dialog: DialogInterface) {
        // The superclass dismissal runs before the cancel check.
        super.onDismiss(dialog)
        if (!permissionGranted) PermissionManager.cancelRequest(Manifest.permission.CAMERA)
    }

    companion object {
        const val defaultValue = 0
    }

}
