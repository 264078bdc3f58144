package listeners

import android.view.View
import androidx.fragment.app.DialogFragment
import app.files.PermissionManager
import navigation.Navigator

/**
 * The accept button of a permission dialog (optional or required): opens the app's settings page
 * when the permission can only be changed there (the request then ends unanswered), else counts
 * the prompt and asks the system; the dialog closes either way.
 */
class OptionalOpenSettingsListener(
    private val shouldOpenSettings: Boolean,
    private val permission: String,
    private val dialog: DialogFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (shouldOpenSettings) {
            PermissionManager.openAppSettings()
            PermissionManager.cancelRequest(permission)
        } else {
            PermissionManager.incrementPromptCount(permission)
            PermissionManager.requestFromSystem(permission)
        }
        Navigator.rootLayoutFragment?.applyFadeState(false)
        dialog.dismiss()
    }
}

typealias RequiredOpenSettingsListener = OptionalOpenSettingsListener
