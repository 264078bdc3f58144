package listeners

import android.Manifest
import android.view.View
import app.files.PermissionManager
import com.lannetec.app.ui.sections.deviceAuth.CameraPermissionDrawerFragment

/**
 * The camera drawer's positive button: Allow asks the system for the camera; after a refusal only
 * the app settings can grant it. The drawer closes either way.
 */
class OpenSettingsClickListener(@JvmField val fragment: CameraPermissionDrawerFragment, @JvmField val openSettings: Boolean) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (openSettings) {
            PermissionManager.openAppSettings()
        } else {
            fragment.permissionGranted = true
            PermissionManager.requestFromSystem(Manifest.permission.CAMERA)
        }
        fragment.dismiss()
    }
}
